// Stand-in for com.google.android.gms.maps.model.internal.IMarkerDelegate
package mapbinder;

import android.os.IInterface;

public interface MarkerBinder extends IInterface {
}
