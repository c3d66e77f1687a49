package app.ride;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngIndex {
    public final int color;
    public final LatLng position;

    public LatLngIndex(final LatLng position, final int index) {
        this.position = position;
        this.color = index;
    }
}
