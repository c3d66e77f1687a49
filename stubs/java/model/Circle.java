// Stand-in for com.google.android.gms.maps.model.Circle
package model;

import com.google.android.gms.maps.model.LatLng;

public class Circle {
    private final LatLng center;
    private final double radius;
    private final float strokeWidth;
    private final int strokeColor, fillColor;

    public Circle(CircleOptions options) {
        // Stores a snapshot of the options; Maps' Circle reads each value from its delegate.
        center = options.center;
        radius = options.radius;
        strokeWidth = options.strokeWidth;
        strokeColor = options.strokeColor;
        fillColor = options.fillColor;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }
}
