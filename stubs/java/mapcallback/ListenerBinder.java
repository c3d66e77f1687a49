// Stand-in for the Maps IOnPolylineClickListener stub
package mapcallback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import callbacks.MapCallback;

/**
 * Never forwards incoming transactions to callback, unlike the Maps listener stub.
 */
public class ListenerBinder extends Binder implements IInterface {
    public final MapCallback callback;

    public ListenerBinder(MapCallback callback) {
        this.callback = callback;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
