/*
 * Robolectric tests cover the camera and location screen. Cameras are first inserted on the test
 * server through the TrackingSupport helpers, then the screen is opened as user 1. Location fixes
 * are then fed with fix, and each test checks uploads, distance and time text, warning toasts,
 * notifications, the alarm player, the circle colour and stored points. Server reachability is
 * varied by replacing the static UserVo.serverUrl, and the old value is always restored in finally
 * because later tests share it. Map taps are dispatched as real touch events on the map view, so
 * they go through the screen's own touch handling.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tracker.eagle.mairaproject.TrackingSupport.*;
import static tracker.eagle.mairaproject.LogInTest.waitFor;
import static tracker.eagle.mairaproject.LogInTest.notification;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.google.android.gms.maps.model.LatLng;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import mapmodel.MarkerDelegate;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import com.google.android.gms.maps.CameraUpdateFactory;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * Both the camera list and the map arrive asynchronously. The helper waits until both are set,
     * so tests can index cameraLocations and use googleMap right away.
     */
    private static CameraActivity open() throws Exception {
        login("1");
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class).setup().get();
        waitFor(() -> cam.cameraLocations != null && cam.googleMap != null);
        return cam;
    }

    private static void camera(double lat, double lng, String name) throws Exception {
        // Inserts the camera row on the server before the screen loads. It must therefore be
        // called before open() for the camera to appear.
        id("InsertCameras.php", "lat", lat, "lng", lng, "name", name);
    }

    private static void tap(View view, int action) {
        // The press and lift use the same timestamp and hit the view's centre, so the tap lands at
        // the map's camera target.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(e);
    }

    @Test
    public void j62_opensWithTheCamerasTheRestoredTripAndTodaysRoute() throws Exception {
        camera(33.71, 73.07, "Hotel");
        // A camera with an empty name gets the title "Speed Camera " plus its list index. With n
        // equal to 5, for example, the last one is titled "Speed Camera 4".
        camera(33.72, 73.08, "");
        // Storing the trip name before opening makes the spinner restore it as the selected item.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).edit()
                .putString("selectedTrip", "Poland to Germany").commit();
        // One point stored for today gives the route line exactly one point.
        storeToday(33.5);
        CameraActivity cam = open();
        int n = cam.cameraTitles.size();
        assertEquals("Hotel", cam.cameraTitles.get(n - 2));
        assertEquals("Speed Camera " + (n - 1), cam.cameraTitles.get(n - 1));
        assertEquals(new LatLng(33.72, 73.08), cam.cameraLocations.get(n - 1));
        assertEquals(" Location", cam.getActionBar().getTitle());
        assertEquals(21, cam.citySpinner.getCount());
        assertEquals("Poland to Germany", cam.citySpinner.getSelectedItem());
        assertEquals(1, cam.routeLine.points.size());
        // The screen asks for a runtime permission on opening, and the request code it uses is
        // checked.
        assertEquals(1010, shadowOf(cam).getLastRequestedPermission().requestCode);
    }

    @Test
    public void j63_aFixIsUploadedAndWarnsNearACamera() throws Exception {
        // The server's row count is taken first, because rows from earlier tests remain and only
        // the increase is compared.
        int before = rows("getCoordinates.php?userId=").length();
        camera(34.0, 74.0, "Speed Camera");
        CameraActivity cam = open();
        // The fix is 300 m north of the camera, as the "0.3 Km" distance text confirms. It
        // triggers the arrival toast, notification 103 and one locally stored point.
        fix(north(new double[] {34.0, 74.0}, 300), 74.0, 2f);
        assertTrue(ShadowToast.showedToast(" update poly... 0"));
        assertTrue(ShadowToast.showedToast("Your Speed Camera arrived."));
        assertEquals("0.3 Km", cam.distanceText.getText().toString());
        assertEquals("2 Minutes", cam.timeText.getText().toString());
        assertEquals("Your Speed Camera arrived.", notification(103).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Color.GREEN, cam.speedCircle.getStrokeColor());
        assertEquals(1, cam.databaseHelper.u().size());
        waitFor(() -> ShadowToast.showedToast("Data Sent!"));
        JSONArray sent = rows("getCoordinates.php?userId=");
        // Exactly one new coordinate row reaches the server per fix, and its speed field is read
        // from that row.
        assertEquals(before + 1, sent.length());
        assertEquals("7", sent.getJSONObject(before).getString("speed"));
    }

    @Test
    public void j63_theAlarmRingsOnEnteringACircleAndStopsOnLeaving_theNearestCameraIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registering media info for the default ringtone lets ShadowMediaPlayer prepare it. The
        // nonzero ring volume lets the alarm play, and the create listener records every player
        // the screen makes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        double[] hotel = {40.0, 80.0};
        camera(hotel[0], hotel[1], "Hotel");
        camera(40.1, 80.0, "Petrol Pump");
        CameraActivity cam = open();
        fix(north(hotel, 300), hotel[1], 10f);
        assertEquals("0.3 Km", cam.distanceText.getText().toString());
        // The hotel has been reached, so the circle moves on to the next camera.
        assertEquals(Color.BLUE, cam.speedCircle.getStrokeColor()); // the petrol pump's, after the reached hotel
        assertTrue(ringing(players));
        ShadowToast.reset();
        // A second fix still inside the hotel's circle does not repeat the arrival toast, and the
        // alarm keeps ringing.
        fix(north(hotel, 200), hotel[1], 10f);
        assertFalse(ShadowToast.showedToast("Your Hotel arrived."));
        assertTrue(ringing(players));
        // Moving 600 m away leaves the circle and stops every player.
        fix(north(hotel, 600), hotel[1], 10f);
        assertFalse(ringing(players));
    }

    private static boolean ringing(List<MediaPlayer> players) {
        for (MediaPlayer p : players) {
            // Any one player in the STARTED state counts as ringing.
            if (shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void j63_anUploadOfflineOrToAnUnreachableServerSaysSo() throws Exception {
        CameraActivity cam = open();
        ConnectivityManager cm = cam.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the upload report no connection instead of attempting a
        // request.
        shadowOf(cm).setActiveNetworkInfo(null);
        fix(36.5, 76.5, 1f);
        waitFor(() -> ShadowToast.showedToast("No Internet connection!"));
        shadowOf(cm).setActiveNetworkInfo(online);
        String url = UserVo.serverUrl;
        // Port 1 on localhost refuses connections, and the toast then carries the exception
        // message after its fixed prefix.
        UserVo.serverUrl = "http://127.0.0.1:1/";
        try {
            fix(36.6, 76.6, 1f);
            waitFor(() -> ShadowToast.showedToast("data is......!Connection refused"));
        } finally {
            UserVo.serverUrl = url;
        }
    }

    @Test
    public void j64_addsAHotelWhereTheMapIsTapped() throws Exception {
        CameraActivity cam = open();
        cam.addMarkers.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select an Option", shadowOf(dialog).getTitle());
        // Item 1 of the options dialog is Hotel, confirmed by the selection toast.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("You selected: Hotel", ShadowToast.getTextOfLatestToast());
        // The camera is moved so that a tap at the map's centre lands exactly at 35.0, 75.0.
        cam.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.0, 75.0), 15));
        View map = cam.findViewById(R.id.map);
        tap(map, MotionEvent.ACTION_DOWN);
        tap(map, MotionEvent.ACTION_UP);
        List<MarkerDelegate> markers = cam.googleMap.getMarkers();
        MarkerDelegate added = markers.get(markers.size() - 1);
        assertEquals("Hotel", added.getTitle());
        assertEquals("1", added.getSnippet());
        waitFor(() -> ShadowToast.showedToast("Data Sent!"));
        JSONArray cameras = rows("getCameras.php?deviceId=");
        JSONObject last = cameras.getJSONObject(cameras.length() - 1);
        assertEquals("Hotel", last.getString("name"));
        assertEquals(35.0, last.getDouble("lat"), 1e-6);
        assertEquals(75.0, last.getDouble("lng"), 1e-6);
        // A second press on the add button, followed by a tap, leaves the marker count unchanged.
        cam.addMarkers.performClick();
        cam.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(35.01, 75.01)));
        tap(map, MotionEvent.ACTION_DOWN);
        tap(map, MotionEvent.ACTION_UP);
        assertEquals(markers.size(), cam.googleMap.getMarkers().size());
    }

    @Test
    public void aFailedCameraPostIsToldNotSent() throws Exception {
        CameraActivity cam = open();
        cam.addMarkers.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        View map = cam.findViewById(R.id.map);
        String url = UserVo.serverUrl;
        // ServerSocket(0) picks a free port. The socket is closed when the try block ends, so the
        // URL then points at a port with no listener.
        try (ServerSocket s = new ServerSocket(0)) {
            UserVo.serverUrl = url.replaceFirst(":\\d+/", ":" + s.getLocalPort() + "/");
        }
        try {
            tap(map, MotionEvent.ACTION_DOWN);
            tap(map, MotionEvent.ACTION_UP);
        } finally {
            UserVo.serverUrl = url;
        }
        // The failed post is reported by a toast starting with "DeviceId--- ".
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("DeviceId--- "));
    }

    @Test
    public void j65_choosingATripSavesIt() throws Exception {
        CameraActivity cam = open();
        // Selecting position 9 saves both the trip name and id 9 in prefs. tripId is updated
        // asynchronously, so the test waits for it.
        cam.citySpinner.setSelection(9);
        waitFor(() -> cam.tripId == 9);
        assertEquals("Jaffar to Islamabad", cam.prefs.getString("selectedTrip", ""));
        assertEquals(9, cam.prefs.getInt("tripId", 0));
    }

    @Test
    public void j66_trafficTurnsOnAndOff() throws Exception {
        CameraActivity cam = open();
        View traffic = cam.findViewById(R.id.traffic);
        traffic.performClick();
        assertTrue(cam.googleMap.isTrafficEnabled());
        traffic.performClick();
        assertFalse(cam.googleMap.isTrafficEnabled());
    }

    @Test
    public void j67_satelliteSwitchesBetweenHybridAndNormal() throws Exception {
        CameraActivity cam = open();
        View satellite = cam.findViewById(R.id.satellite);
        satellite.performClick();
        assertEquals(4, cam.googleMap.getMapType());
        satellite.performClick();
        assertEquals(1, cam.googleMap.getMapType());
    }

    @Test
    public void j68_refreshPurgesEveryStoredPoint() throws Exception {
        CameraActivity cam = open();
        fix(36.0, 76.0, 1f);
        assertEquals(1, cam.databaseHelper.u().size());
        // Refresh empties the local store, and the purge toast confirms it.
        cam.refreshButton.performClick();
        assertEquals(0, cam.databaseHelper.u().size());
        assertEquals(" All stored latlng purged!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j69_routeOpensDirectionsFromTheFirstToTheSecondCamera() throws Exception {
        // installMapsApp lets the maps package resolve the directions intent.
        installMapsApp();
        camera(33.1, 73.1, "Petrol Pump");
        camera(33.2, 73.2, "Hotel");
        CameraActivity cam = open();
        cam.showRouteButton.performClick();
        // The directions run from the first loaded camera to the second, with empty waypoints and
        // driving mode.
        LatLng a = (LatLng) cam.cameraLocations.get(0), b = (LatLng) cam.cameraLocations.get(1);
        Intent intent = shadowOf(cam).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", intent.getPackage());
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=" + a.latitude + "," + a.longitude + "&destination="
                + b.latitude + "," + b.longitude + "&waypoints=&travelmode=driving&dir_action=navigate", intent.getDataString());
    }
}
