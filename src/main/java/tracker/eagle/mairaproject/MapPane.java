/*
 * Shows a map screen centred on the device's last known location. onCreate requests the map
 * fragment asynchronously, creates the location helper and styles the action bar. When the map is
 * ready, onMapReady turns on the my-location layer and asks for the last location. The result goes
 * to LocationUpdateHandler, together with this activity and the map. onMapReady relies on
 * fusedLocationClient having been set in onCreate. Both methods catch every exception and report
 * it through ErrorToast instead of letting it propagate.
 */
package tracker.eagle.mairaproject;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;

import util.ErrorToast;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import app.handlers.CameraController;

import app.ride.LocationUpdateHandler;

import location.LocationHelper;

import maps.MapReadyCallback;

public class MapPane extends FragmentActivity implements MapReadyCallback {
    public LocationHelper fusedLocationClient;
    public CameraController map;
    public LatLng lastLatLng;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Everything, including super.onCreate, is inside the try. An exception from any step is
        // shown as a toast and the remaining setup is skipped.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.map_activity);

            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);

            LocationManager locationManager = (LocationManager) this
                    .getSystemService(Context.LOCATION_SERVICE);
            int value = locationapi.LocationApi.version;
            // onMapReady uses this helper. If onCreate failed before this line, the later call
            // hits a null field, and onMapReady's own catch reports it.
            fusedLocationClient = new LocationHelper(this);

            ActionBar bar = getActionBar();
            bar.setBackgroundDrawable(new ColorDrawable(Color
                    .parseColor("#6E37E2")));
            bar.setDisplayShowHomeEnabled(false);
            bar.setTitle(" Pool");
            bar.show();
        } catch (Exception e) {
            ErrorToast.show(e, new StringBuilder("Rating..."), getApplicationContext(), 0);
        }
    }

    @Override
    public final void onMapReady(CameraController cameraController) {
        try {
            // The controller is kept in a field so the location handler and other code can draw on
            // the same map.
            map = cameraController;
            map.enableMyLocation();
            // The handler gets the activity, the map and index 1. It is expected to use the
            // location it receives to act on the map.
            fusedLocationClient.getLastLocation().addOnSuccessListener(this,
                    new LocationUpdateHandler(this, map, 1));
        } catch (Exception e) {
            ErrorToast.show(e, new StringBuilder(" Location Latlng..exception-. "),
                    getApplicationContext(), 0);
        }
    }
}
