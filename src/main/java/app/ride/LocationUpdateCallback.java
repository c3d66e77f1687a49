/*
 * Receives fused location results for either MapsActivity (index 1) or CameraActivity (index 0).
 * Each fix is first copied onto the screen's own fields. It is then turned into a LocationRecord
 * stamped with the device's current local time, saved through the screen's database helper, posted
 * to addCoordinates.php by a background task, and finally added to the screen's drawn route.
 */
package app.ride;

import android.location.Location;

import androidx.activity.result.MultiRoleHelper;

import com.google.android.gms.location.LocationResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.callbacks.BaseCallback;
import tracker.eagle.mairaproject.BaseActivity;
import tracker.eagle.mairaproject.CameraActivity;
import tracker.eagle.mairaproject.MapsActivity;
import tracker.eagle.mairaproject.UserVo;

public final class LocationUpdateCallback extends BaseCallback {
    /**
     * 1 means activity is a MapsActivity and 0 a CameraActivity; any other value builds the record
     * but saves, posts and draws nothing.
     */
    public final int index;
    public final BaseActivity activity;

    public LocationUpdateCallback(BaseActivity activity, int index) {
        super();
            this.index = index;
            this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        Location l = result.getLastLocation();
        // A result without a last location is dropped before anything is built or saved.
        if (l == null) return;
        LocationRecord record = new LocationRecord();
        record.latitude = l.getLatitude();
        record.longitude = l.getLongitude();
        record.altitude = l.getAltitude();
        // getSpeed is in metres per second; the record keeps it as the float's string form, such
        // as "3.5".
        record.speed = String.valueOf(l.getSpeed());
        // timeMillis is when the fix was taken, while editTime is wall-clock time at handling, so
        // the two can differ.
        record.timeMillis = l.getTime();
        record.editTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        String url = UserVo.serverUrl + "addCoordinates.php";
        if (index == 1) {
            MapsActivity maps = (MapsActivity) activity;
            maps.latitude = l.getLatitude();
            maps.longitude = l.getLongitude();
            maps.speed = l.getSpeed();
            maps.timestamp = l.getTime();
            maps.altitude = l.getAltitude();
            maps.currentLocation = l;
            // The address field carries the screen's device id here.
            record.address = maps.deviceId;
            // The fix is saved locally before the network post starts, so it is stored even if the
            // post fails.
            saveRecord(maps.pointsDb, record);
            new HttpPostTask(maps, 0).execute(new String[]{url});
            MapsActivity.updateRoute(maps, l);
        } else if (index == 0) {
            CameraActivity camera = (CameraActivity) activity;
            camera.latitude = l.getLatitude();
            camera.longitude = l.getLongitude();
            camera.speed = l.getSpeed();
            camera.timestamp = l.getTime();
            camera.altitude = l.getAltitude();
            record.address = camera.deviceId;
            saveRecord(camera.databaseHelper, record);
            new PostRequestTask(camera, 1).execute(url);
            CameraActivity.updatePolyline(camera, l);
        }
    }

    /**
     * Calls A, x and o on the helper in that order; any exception is swallowed, so a failed save
     * never stops the post and route update that follow.
     */
    private static void saveRecord(MultiRoleHelper db, LocationRecord record) {
        try {
            db.A();
            db.x(record);
            db.o();
        } catch (Exception e) {
        }
    }
}
