/*
 * Button handler for CameraActivity whose mode picks one of four map actions. Mode 0 flips the
 * traffic display, mode 1 switches the map type between 4 and 1, and mode 2 deletes every row of
 * the Coordinate table through the activity's databaseHelper. Any other mode opens the first two
 * stored camera locations as a driving route in the Google Maps app. Map failures are shown
 * through ErrorToast instead of propagating.
 */
package app.ride;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import app.handlers.CameraController;
import tracker.eagle.mairaproject.CameraActivity;

public final class RouteButtonListener implements View.OnClickListener {
    public final int mode;
    public final CameraActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                toggleTraffic();
                break;
            case 1:
                toggleSatellite();
                break;
            case 2:
                purgeStoredLatLngs();
                break;
            default: openRouteInMaps(view);
                break;
        }
    }

    private void toggleTraffic() {
        try {
            if (!activity.googleMap.isTrafficEnabled()) {
                this.activity.googleMap.setTrafficEnabled(true);
            } else {
                this.activity.googleMap.setTrafficEnabled(false);
            }
            return;
        } catch (Exception e) {
            util.ErrorToast.show(e, new StringBuilder(" Exception---"), this.activity.getApplicationContext(), 0);
        }
    }


    private void toggleSatellite() {
        try {
            int googleMapType = this.activity.googleMap.getMapType();
            CameraController map = this.activity.googleMap;
            // Type 4 goes to 1 and returns early, while any other type, including 1, falls through
            // and becomes 4. Example: 1 gives 4, 4 gives 1, and 2 gives 4.
            if (googleMapType != 1) {
                int currentMapType = map.getMapType();
                map = this.activity.googleMap;
                if (currentMapType == 4) {
                    map.setMapType(1);
                    return;
                }
            }

            map.setMapType(4);
            // refresh runs only on a switch to 4; the early return skips it when going from 4 to
            // 1.
            this.activity.googleMap.refresh();
        } catch (Exception e) {
            util.ErrorToast.show(e, new StringBuilder(" Exception---"), activity.getApplicationContext(), 0);
        }
    }

    private void purgeStoredLatLngs() {
        CameraActivity cameraActivity = this.activity;
        cameraActivity.databaseHelper.A();
        ((SQLiteDatabase) cameraActivity.databaseHelper.i).delete("Coordinate", null, null);
        cameraActivity.databaseHelper.o();
        (Toast.makeText(this.activity.getApplicationContext(), " All stored latlng purged!", Toast.LENGTH_SHORT)).show();
    }



    private void openRouteInMaps(View view) {
        List points = this.activity.cameraLocations;
        // At least two points are required. Only indices 0 and 1 are used, and any later points
        // are ignored.
        if(points != null && points.size() > 1) {
            LatLng origin = (LatLng)this.activity.cameraLocations.get(0);
            LatLng destination = (LatLng)this.activity.cameraLocations.get(1);
            String originParam = "&origin=" + origin.latitude + "," + origin.longitude;
            // The waypoints parameter is given no value.
            String destinationParam = "&destination=" + destination.latitude + "," + destination.longitude + "&waypoints=";
            Uri uri = Uri.parse("https://www.google.com/maps/dir/?api=1" + originParam + destinationParam
                    + "&travelmode=driving&dir_action=navigate");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Because the intent is limited to the Maps package and checked with resolveActivity,
            // nothing happens, and no message is shown, when that app cannot handle it.
            intent.setPackage("com.google.android.apps.maps");
            if(intent.resolveActivity(this.activity.getPackageManager()) != null) {
                this.activity.startActivity(intent);
            }
        } else {
            (Toast.makeText(this.activity.getApplicationContext(), " Draw route got some error!", Toast.LENGTH_SHORT)).show();
        }
    }

    public RouteButtonListener(CameraActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
