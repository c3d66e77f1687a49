// Stand-in for com.google.android.gms.maps.model.CircleOptions
package model;

import com.google.android.gms.maps.model.LatLng;

public class CircleOptions {
    public LatLng center;
    public double radius;
    public float strokeWidth = 10f;
    public int strokeColor = 0xff000000;
    public int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }
}
