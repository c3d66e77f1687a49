// Stand-in for the IBitmapDescriptorFactoryDelegate binder proxy of Maps
package l3;

import android.os.IBinder;

import com.google.android.gms.internal.ads.BaseProxy;

public class f_2 extends BaseProxy implements IBitmapDescriptorFactoryDelegate {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate";

    public f_2(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
