// Stand-in for the IPolylineDelegate binder proxy of Maps
package mapbinder;

import android.os.IBinder;

import com.google.android.gms.internal.ads.BaseProxy;

public class PolylineProxy extends BaseProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IPolylineDelegate";

    public PolylineProxy(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
