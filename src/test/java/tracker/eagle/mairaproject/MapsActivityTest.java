/*
 * Tests for MapsActivity, the ride screen: it loads the user's booked ride from the test server,
 * shows its stops as markers and today's stored route as a red polyline, and stores, uploads and
 * draws each location fix. TrackingSupport supplies the shared fixtures: bookedRide, login,
 * storeToday, fix, north, rows and the PICK and DROP coordinates. ride[0] and ride[1] go to login
 * and to the userId of server queries, and ride[2] is the pool id. LogInTest.waitFor is the only
 * wait; a test that checks a toast did not appear waits on the serial AsyncTask executor instead.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tracker.eagle.mairaproject.TrackingSupport.*;
import static tracker.eagle.mairaproject.LogInTest.waitFor;
import static tracker.eagle.mairaproject.LogInTest.notification;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import app.ride.RideNetworkTask;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.Arrays;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import mapmodel.MapPolyline;
import mapmodel.MarkerDelegate;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    /**
     * Loading the stops is asynchronous; the wait ends only when stopList is filled and the map is
     * ready, so callers can read both at once.
     */
    private static MapsActivity open(String[] ride) throws Exception {
        login(ride[0], ride[1]);
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        waitFor(() -> maps.stopList != null && maps.map != null);
        return maps;
    }

    /**
     * Lists marker titles in map order; tests compare them with exact lists, leading spaces
     * included.
     */
    private static List<String> titles(MapsActivity maps) {
        List<String> titles = new ArrayList<>();
        for (MarkerDelegate m : maps.map.getMarkers()) {
            titles.add(m.getTitle());
        }
        return titles;
    }

    @Test
    public void j57_opensWithMyRidesStopsAndTodaysStoredRoute() throws Exception {
        // The argument holds two midpoints as "lat,lng" separated by '#'. They become MidPoint_0
        // and MidPoint_1, after the pickup and the drop.
        String[] ride = bookedRide("33.69,73.05#33.695,73.055");
        // Stores a point for today whose latitude is 33.5; the activity reads it back as the
        // single polyline point (33.5, 0).
        storeToday(33.5);
        MapsActivity maps = open(ride);
        assertEquals(" Location", maps.getActionBar().getTitle());
        assertEquals(Arrays.asList(" Saddar", " Blue Area", " MidPoint_0", " MidPoint_1"), titles(maps));
        assertEquals(Arrays.asList(new LatLng(PICK[0], PICK[1]), new LatLng(DROP[0], DROP[1]),
                new LatLng(33.69, 73.05), new LatLng(33.695, 73.055)), maps.stopList);
        assertEquals(ride[2], maps.poolId);
        assertEquals(Arrays.asList(new LatLng(33.5, 0)), maps.polylineOptions.points);
        assertEquals(Color.RED, maps.polylineOptions.color);
        assertEquals(5f, maps.polylineOptions.width, 0f);
    }

    @Test
    public void stopsShowAfterLocationIsGrantedAtThePrompt() throws Exception {
        String[] ride = bookedRide("");
        login(ride[0], ride[1]);
        // Location is denied before setup, so the stops are not loaded at start. The test then
        // grants it and calls onRequestPermissionsResult itself with request code 1 and result 0
        // (PERMISSION_GRANTED), and that call is what loads them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        maps.onRequestPermissionsResult(1, new String[] {"android.permission.ACCESS_FINE_LOCATION"}, new int[] {0});
        waitFor(() -> maps.stopList != null);
        assertEquals(Arrays.asList(" Saddar", " Blue Area"), titles(maps));
    }

    @Test
    public void j58_eachFixIsStoredUploadedAndDrawn() throws Exception {
        String[] ride = bookedRide("");
        MapsActivity maps = open(ride);
        // The "update poly... 0" toast is already shown when fix returns, while the upload carries
        // on in the background.
        fix(33.65, 73.0, 10f);
        assertTrue(ShadowToast.showedToast(" update poly... 0"));
        waitFor(() -> ShadowToast.showedToast("Data Sent!"));
        // The server now holds one row for this user and pool, and the fix passed with 10 arrives
        // there as speed "36".
        JSONArray sent = rows("getCoordinates.php?userId=" + ride[0] + "&coordId=0&poolingId=" + ride[2]);
        assertEquals(1, sent.length());
        assertEquals("36", sent.getJSONObject(0).getString("speed"));
        assertEquals(1, maps.pointsDb.u().size());
        // One fix leaves one entry in pointsDb, and its address holds the user id ride[0].
        assertEquals(ride[0], maps.pointsDb.u().get(0).address);
        MapPolyline route = maps.map.getPolylines().get(0);
        assertEquals(Arrays.asList(new LatLng(33.65, 73.0)), route.getPoints());
        assertEquals(Color.RED, route.getColor());
        // Drawing a fix moves the camera to zoom 15.
        assertEquals(15f, maps.map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void aFailedUploadIsNotToldAsSent() throws Exception {
        MapsActivity maps = open(bookedRide(""));
        String url = UserVo.serverUrl;
        try (ServerSocket s = new ServerSocket(0)) {
            // The regex replaces only the ":port/" part, pointing uploads at a port whose socket
            // is already closed.
            UserVo.serverUrl = url.replaceFirst(":\\d+/", ":" + s.getLocalPort() + "/");
        }
        try {
            fix(33.65, 73.0, 10f);
        } finally {
            UserVo.serverUrl = url;
        }
        AtomicBoolean done = new AtomicBoolean(); // tasks run one after another: the upload has ended before this
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        // waitFor idles once more after done is set, so a "Data Sent!" toast posted by the
        // upload's result would already be visible to the check below.
        waitFor(done::get);
        assertFalse(ShadowToast.showedToast("Data Sent!"));
    }

    @Test
    public void j59_arrivalAtPickupNotifiesOnce_atALaterStopCompletesTheRideOnce() throws Exception {
        String[] ride = bookedRide("");
        MapsActivity maps = open(ride);
        // A fix 50 m north of the pickup at speed 3 counts as arrival, giving a toast and
        // notification 103. The next fix, 40 m north, must not announce it again.
        fix(north(PICK, 50), PICK[1], 3f);
        assertTrue(ShadowToast.showedToast("Your driver has arrived."));
        assertEquals("Your driver has arrived.", notification(103).extras.getString(Notification.EXTRA_TEXT));
        ShadowToast.reset();
        fix(north(PICK, 40), PICK[1], 3f);
        assertFalse(ShadowToast.showedToast("Your driver has arrived."));

        // Reaching the drop completes the ride: poolId becomes "0", the booking read for ride[1]
        // has Status "Completed", and no points remain for ride[0].
        fix(DROP[0], DROP[1], 3f);
        assertTrue(ShadowToast.showedToast("Your request is being processed!"));
        assertTrue(ShadowToast.showedToast("You have arrived at your destination."));
        assertEquals("0", maps.poolId);
        waitFor(() -> ShadowToast.showedToast("Data Sent!"));
        assertEquals("Completed", rows("getByPool.php?userId=" + ride[1]).getJSONObject(0).getString("Status"));
        assertEquals(0, rows("getPoints.php?userId=" + ride[0]).length());
        assertEquals(2, ShadowDialog.getShownDialogs().size()); // "Please Wait....." and the rating
        ShadowToast.reset();
        // Another fix near the drop after completion brings no processing toast and no new dialog.
        fix(north(DROP, 10), DROP[1], 3f);
        assertFalse(ShadowToast.showedToast("Your request is being processed!"));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void stopsAreReachedWithin60Metres() throws Exception {
        MapsActivity maps = open(bookedRide(""));
        // drawRoute from 61 m north of the pickup adds no "Stop" marker, while 59 m does, so the
        // reach limit lies between them. The last two circles are then green and blue, in that
        // order.
        maps.drawRoute(maps.stopList, new LatLng(north(PICK, 61), PICK[1]));
        assertFalse(titles(maps).contains("Stop"));
        maps.drawRoute(maps.stopList, new LatLng(north(PICK, 59), PICK[1]));
        assertTrue(titles(maps).contains("Stop"));
        assertEquals(Color.GREEN, maps.map.getCircles().get(maps.map.getCircles().size() - 2).getStrokeColor());
        assertEquals(Color.BLUE, maps.map.getCircles().get(maps.map.getCircles().size() - 1).getStrokeColor());
    }

    @Test
    public void j58_fixesAreRecordedAgainAfterLeavingAndReturning() throws Exception {
        String[] ride = bookedRide("");
        login(ride[0], ride[1]);
        // Keeps the controller so the test can take the activity through pause, stop, restart and
        // resume; a fix after that must still be stored.
        ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup();
        MapsActivity maps = controller.get();
        waitFor(() -> maps.stopList != null && maps.map != null);
        controller.pause().stop().restart().resume();
        fix(33.65, 73.0, 1f);
        assertEquals(1, maps.pointsDb.u().size());
    }

    @Test
    public void j60_refreshPurgesEveryStoredPoint() throws Exception {
        MapsActivity maps = open(bookedRide(""));
        fix(33.65, 73.0, 1f);
        assertEquals(1, maps.pointsDb.u().size());
        // refresh deletes every stored point and says so in a toast.
        maps.refresh.performClick();
        assertEquals(0, maps.pointsDb.u().size());
        assertEquals(" All stored latlng purged!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j61_routeOpensDirectionsFromTheFirstToTheSecondStop() throws Exception {
        // Makes the Google Maps package resolvable, so a directions intent aimed at it can be
        // started.
        installMapsApp();
        MapsActivity maps = open(bookedRide(""));
        maps.showRoute.performClick();
        Intent intent = shadowOf(maps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
        // The origin is the first stop and the destination the second; waypoints is empty because
        // this ride has no midpoints.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=" + PICK[0] + "," + PICK[1] + "&destination="
                + DROP[0] + "," + DROP[1] + "&waypoints=&travelmode=driving&dir_action=navigate", intent.getDataString());
        // With only one stop left, no route is built: a toast is shown and no activity is started.
        maps.stopList.remove(1);
        maps.showRoute.performClick();
        assertEquals(" Draw route got some error!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(maps).getNextStartedActivity());
    }

    @Test
    public void midpointListEndingInItsSeparatorKeepsEveryMarker() throws Exception {
        MapsActivity maps = open(bookedRide(""));
        // Clears the markers so that only those built from the response below are counted.
        maps.map.clear();
        RideNetworkTask task = new RideNetworkTask(maps);
        // Midlatlngs ends in the separator, "5,6 # 7,8 # ". Both midpoints must still become
        // markers, and the empty trailing part must not raise the " My Exception" toast.
        task.response = "{\"data\":[{\"Id\":\"7\",\"Source\":\"S\",\"Distination\":\"D\",\"Latitude\":\"1\",\"Longitude\":\"2\","
                + "\"DLatitude\":\"3\",\"DLongitude\":\"4\",\"Midlatlngs\":\"5,6 # 7,8 # \"}]}";
        // Calls onPostExecute directly on the main thread with the response already set, so no
        // network is involved.
        task.onPostExecute(null);
        assertEquals(Arrays.asList(" S", " D", " MidPoint_0", " MidPoint_1"), titles(maps));
        assertEquals(new LatLng(7, 8), maps.stopList.get(3));
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(" My Exception"));
    }
}
