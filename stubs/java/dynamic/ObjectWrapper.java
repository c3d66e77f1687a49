// Stand-in for com.google.android.gms.dynamic.ObjectWrapper (IObjectWrapper)
package dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class ObjectWrapper extends Binder implements IInterface {
    public final Object value;

    public ObjectWrapper(Object value) {
        this.value = value;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static ObjectWrapper asInterface(IBinder binder) {
        // A binder from another process throws ClassCastException here, whereas
        // IObjectWrapper.Stub.asInterface wraps it in a proxy.
        return binder == null ? null : (ObjectWrapper) binder;
    }
}
