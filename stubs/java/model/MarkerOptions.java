// Stand-in for com.google.android.gms.maps.model.MarkerOptions
package model;

import com.google.android.gms.maps.model.LatLng;

import mapmodel.MarkerIcon;

public class MarkerOptions {
    public LatLng position;
    public String title;
    public String snippet;
    public MarkerIcon icon;

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        return this;
    }
}
