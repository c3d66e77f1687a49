// Stand-in for com.google.android.gms.maps.CameraUpdate
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {
    /** Requested values; a null target or a NaN float leaves that value unchanged. */
    public final LatLng target;
    public final float zoom, tilt, bearing;

    public CameraUpdate(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
