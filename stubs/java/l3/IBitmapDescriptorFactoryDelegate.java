// Stand-in for com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate
package l3;

import android.os.IInterface;

public interface IBitmapDescriptorFactoryDelegate extends IInterface {
}
