/*
 * Immutable pairing of a map coordinate with an int color; both fields are final and set once.
 */
package app.ride;

import com.google.android.gms.maps.model.LatLng;

public final class ColoredLatLng {
    public final int color;
    public final LatLng position;

    public ColoredLatLng(final LatLng position, final int color) {
        this.position = position;
        this.color = color;
    }
}
