/*
 * Checks how OfferRide reacts to ride status polls. A GPSService tick or a direct broadcast makes
 * OfferRide fetch the rows, and the reply it handles opens TransparentDialogActivity with them,
 * posts notification 0 and stores the status in loginPrefs. GPSService's static tracking and
 * updateIntervalMs are shared between tests, so stopTicks restores them after each one. reply
 * hands a canned checkStatus JSON straight to RideNetworkTask.onPostExecute, so every status can
 * be tried without the server.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tracker.eagle.mairaproject.DriverSideSupport.*;
import static tracker.eagle.mairaproject.LogInTest.notification;
import static tracker.eagle.mairaproject.LogInTest.waitFor;
import static tracker.eagle.mairaproject.LogInTest.waitForToast;

import android.app.*;
import android.content.*;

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

/** J78 GPSService ticks and J21 OfferRide's status poll: ride dialog and notifications. */
@RunWith(RobolectricTestRunner.class)
public class StatusPollingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopTicks() {
        GPSService.tracking = false;
        // Puts back 20000 so the 50 ms interval set by a test does not carry over into later ones.
        GPSService.updateIntervalMs = 20000;
    }

    private static OfferRide driverOnOfferRide() {
        signedInDriver();
        locatedAt(33.6844, 73.0479);
        OfferRide r = Robolectric.buildActivity(OfferRide.class).setup().get();
        ShadowLooper.idleMainLooper();
        // saveMode is written after setup, so it takes effect only in the polls handled
        // afterwards.
        r.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit().putBoolean("saveMode", true).commit();
        return r;
    }

    private Intent nextStart() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void serviceTicksReachTheRegisteredReceiverUntilTrackingStops() {
        driverOnOfferRide();
        // A 50 ms interval makes the first tick come quickly; the Fetching... toast shows that it
        // reached OfferRide's receiver.
        GPSService.updateIntervalMs = 50;
        GPSService.tracking = true;
        GPSService service = Robolectric.buildService(GPSService.class).create().get();
        service.onStartCommand(new Intent(), 0, 1);
        waitForToast("Fetching...");
        GPSService.tracking = false;
        // Clearing tracking must lead the service to stop itself, which waitFor polls for.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void driverPollOpensTheRideDialogAndNotifies() {
        OfferRide r = driverOnOfferRide();
        String pickup = "Poll" + System.nanoTime();
        passengerFollows("2", "1", pickup, 33.6844, 73.0479);
        // Drains the starts queued during setup, so the next start seen comes from this poll.
        while (nextStart() != null) {
            // earlier starts
        }
        // Sends the GPSService broadcast directly, with a RESULT_CODE of LOCAL, instead of waiting
        // for a tick.
        LocalBroadcastManager.getInstance(r).send(new Intent("tracker.eagle.mairaproject.GPSService").putExtra("RESULT_CODE", "LOCAL"));
        ShadowLooper.idleMainLooper();
        assertEquals("Fetching...", ShadowToast.getTextOfLatestToast());
        // A one-element array lets the lambda store the started intent for the assertions below.
        Intent[] dialog = new Intent[1];
        waitFor(() -> (dialog[0] = nextStart()) != null);
        assertEquals(TransparentDialogActivity.class.getName(), dialog[0].getComponent().getClassName());
        List<?> rows = (List<?>) dialog[0].getSerializableExtra("customObjectList");
        // The seeded booking is expected as the last row of the list.
        RideEntry last = (RideEntry) rows.get(rows.size() - 1);
        assertEquals(pickup, last.source);
        assertEquals("Inprocess", last.status);
        assertEquals("2", last.bindUserId);
        assertEquals("Passenger Two", last.userName);
        Notification n = notification(0);
        assertEquals("KarPool / Your required ride is available now!@Copy Right Sample Apps 2025!",
                n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        // The last row's status is also saved in OfferRide's loginPrefs.
        assertEquals("Inprocess", r.loginPrefs.getString("Status", ""));
    }

    private static String row(String status, String lat) {
        // Builds one checkStatus row: status and pickup latitude vary, while the other fields,
        // including the Distination key spelling and the dlatitude/dlongitude drop point, stay
        // fixed.
        return "{\"Source\":\"A\",\"Distination\":\"B\",\"Status\":\"" + status + "\",\"Phoneno\":\"0300\",\"Username\":\"P\","
                + "\"bindUserId\":\"2\",\"Price\":\"150\",\"latitude\":\"" + lat + "\",\"longitude\":\"73.0\","
                + "\"dlatitude\":\"33.7\",\"dlongitude\":\"73.1\"}";
    }

    /** One checkStatus reply handed to OfferRide's poll task. */
    private static void reply(OfferRide r, String json) {
        // Setting response and calling onPostExecute directly skips the network request, so only
        // the reply handling runs.
        RideNetworkTask task = new RideNetworkTask(r);
        task.response = json;
        task.onPostExecute(null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void lastRowStatusDecidesDialogAndNotification() {
        OfferRide r = driverOnOfferRide();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The cases run in order on one activity, so each one sees the status the previous case
        // left behind. Expected text "" means a notification with empty text, while null means no
        // notification at all; Booked is the only status that opens no dialog.
        String[][] cases = { // status, dialog?, notification text before "@Copy..."
                {"Inprocess", "yes", "Your required ride is available now!"},
                {"Inprocess", "yes", null},                     // the status last notified
                {"Booked", "no", "Your Booking Confirmed now!"},
                {"reject", "yes", "Sorry your Booking rejected by rider!"},
                {"request", "yes", ""},
                {"response", "yes", null}};
        for (String[] c : cases) {
            // Cancelling every notification first means notification(0) can only return one posted
            // for this case.
            nm.cancelAll();
            while (nextStart() != null) {
                // earlier starts
            }
            reply(r, "{\"data\":[" + row(c[0], "33.6") + "]}");
            // Passing the status as the message names the case that failed.
            assertEquals(c[0], c[1].equals("yes"), nextStart() != null);
            Notification n = notification(0);
            assertEquals(c[0], c[2] == null ? null : "KarPool / " + c[2] + "@Copy Right Sample Apps 2025!",
                    n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        // Makes ActivityManager report TransparentDialogActivity as the top activity of the
        // running task, which is the case where the dialog is already open.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, TransparentDialogActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        reply(r, "{\"data\":[" + row("Inprocess", "33.6") + "]}");
        assertNull(nextStart());                       // the open dialog gets the rows by broadcast
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("tracker.eagle.mairaproject.ACTION_UPDATE_ACTIVITY", sent.get(sent.size() - 1).getAction());
    }
}
