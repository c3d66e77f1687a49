// Stand-in for the IMarkerDelegate binder proxy of Maps
package mapbinder;

import android.os.IBinder;

import com.google.android.gms.internal.ads.BaseProxy;

public class MapDelegate extends BaseProxy implements MarkerBinder {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    public MapDelegate(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
