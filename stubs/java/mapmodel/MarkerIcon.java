// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor
package mapmodel;

import dynamic.ObjectWrapper;

public class MarkerIcon {
    public final ObjectWrapper wrapper;

    public MarkerIcon(ObjectWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
