/*
 * Keeps a kind code and a target object, and gives a polyline click handler with an empty body;
 * the shown code never reads either field.
 */
package callbacks;

import mapmodel.MapPolyline;

// kind 22: polyline-click listener of LiveTrack; a click does nothing
public class MapCallback {
    public final int kind;
    public final Object target;

    public MapCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onPolylineClick(MapPolyline polyline) {
    }
}
