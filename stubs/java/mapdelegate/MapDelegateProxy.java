// Stand-in for the IGoogleMapDelegate binder proxy of Maps
package mapdelegate;

import android.os.IBinder;

import com.google.android.gms.internal.ads.da;

public class MapDelegateProxy extends da {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IGoogleMapDelegate";

    public MapDelegateProxy(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
