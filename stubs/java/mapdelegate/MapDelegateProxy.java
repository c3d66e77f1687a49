// Stand-in for the IGoogleMapDelegate binder proxy of Maps
package mapdelegate;

import android.os.IBinder;

import com.google.android.gms.internal.ads.BaseProxy;

public class MapDelegateProxy extends BaseProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IGoogleMapDelegate";

    public MapDelegateProxy(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
