package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tracker.eagle.mairaproject.DriverSideSupport.*;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.ride.RideEntry;
import app.ride.RideNetworkTask;
import broadcast.LocalBroadcastManager;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J21 and J78: GPSService ticks, OfferRide's status poll, the ride dialog and the status notifications. */
@RunWith(RobolectricTestRunner.class)
public class StatusPollingTest {

    @After
    public void stopTicks() {
        GPSService.tracking = false;
        GPSService.updateIntervalMs = 20000;
    }

    private static OfferRide driverOnOfferRide(boolean driverMode) {
        signedInDriver();
        locatedAt(33.6844, 73.0479);
        OfferRide r = Robolectric.buildActivity(OfferRide.class).setup().get();
        ShadowLooper.idleMainLooper();
        r.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit().putBoolean("saveMode", driverMode).commit();
        return r;
    }

    @Test
    public void serviceTicksReachTheRegisteredReceiverUntilTrackingStops() {
        driverOnOfferRide(true);
        GPSService.updateIntervalMs = 50;
        GPSService.tracking = true;
        GPSService service = Robolectric.buildService(GPSService.class).create().get();
        service.onStartCommand(new Intent(), 0, 1);
        waitForToast("Fetching...");
        GPSService.tracking = false;
        waitFor("the service to stop itself", () -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void driverPollOpensTheRideDialogAndNotifies() {
        OfferRide r = driverOnOfferRide(true);
        String pickup = "Poll" + System.nanoTime();
        passengerFollows("2", "1", pickup, 33.6844, 73.0479);
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop earlier starts
        }
        LocalBroadcastManager.getInstance(r).send(new Intent("tracker.eagle.mairaproject.GPSService").putExtra("RESULT_CODE", "LOCAL"));
        ShadowLooper.idleMainLooper();
        assertEquals("Fetching...", ShadowToast.getTextOfLatestToast());
        Intent[] dialog = new Intent[1];
        waitFor("the ride dialog", () -> (dialog[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(TransparentDialogActivity.class.getName(), dialog[0].getComponent().getClassName());
        List<?> rows = (List<?>) dialog[0].getSerializableExtra("customObjectList");
        RideEntry last = (RideEntry) rows.get(rows.size() - 1);
        assertEquals(pickup, last.source);
        assertEquals("Inprocess", last.status);
        assertEquals("2", last.bindUserId);
        assertEquals("Passenger Two", last.userName);
        assertEquals("KarPool / Your required ride is available now!@Copy Right Sample Apps 2025!", notification(0));
        assertEquals("Inprocess", r.loginPrefs.getString("Status", ""));
    }

    private static String row(String status, String lat) {
        return "{\"Source\":\"A\",\"Distination\":\"B\",\"Status\":\"" + status + "\",\"Phoneno\":\"0300\",\"Username\":\"P\","
                + "\"bindUserId\":\"2\",\"Price\":\"150\",\"latitude\":\"" + lat + "\",\"longitude\":\"73.0\","
                + "\"dlatitude\":\"33.7\",\"dlongitude\":\"73.1\"}";
    }

    /** Feeds one checkStatus reply to OfferRide's poll task. */
    private static void reply(OfferRide r, String json) {
        RideNetworkTask task = new RideNetworkTask(r);
        task.response = json;
        task.onPostExecute(null);
        ShadowLooper.idleMainLooper();
    }

    private static void replyStatus(OfferRide r, String status) {
        reply(r, "{\"data\":[" + row(status, "33.6") + "]}");
    }

    @Test
    public void statusDecidesDialogAndNotification() {
        OfferRide r = driverOnOfferRide(true);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String[][] cases = {
                // status, dialog?, notification text after "KarPool / "
                {"Inprocess", "yes", "Your required ride is available now!"},
                {"Inprocess", "yes", null},                         // same as the last notified status
                {"Booked", "no", "Your Booking Confirmed now!"},
                {"reject", "yes", "Sorry your Booking rejected by rider!"},
                {"request", "yes", ""},
                {"response", "yes", null}};
        for (String[] c : cases) {
            nm.cancelAll();
            while (shadowOf(app).getNextStartedActivity() != null) {
                // drop earlier starts
            }
            replyStatus(r, c[0]);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(c[0], c[1].equals("yes"), started != null);
            assertEquals(c[0], c[2] == null ? null : "KarPool / " + c[2] + "@Copy Right Sample Apps 2025!", notification(0));
        }
        // the dialog already on top gets the rows by broadcast instead
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, TransparentDialogActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        replyStatus(r, "Inprocess");
        assertNull(shadowOf(app).getNextStartedActivity());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("tracker.eagle.mairaproject.ACTION_UPDATE_ACTIVITY", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void badRepliesAreToasted() {
        OfferRide r = driverOnOfferRide(true);
        reply(r, "{\"status\":\"0\"}");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exception-test-"));
        reply(r, "{\"data\":[" + row("request", "33.6") + "," + row("request", "x") + "]}");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(" --- ... "));
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, ((List<?>) dialog.getSerializableExtra("customObjectList")).size());
    }
}
