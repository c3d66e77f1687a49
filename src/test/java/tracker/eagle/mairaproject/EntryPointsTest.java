/*
 * Covers screens reached outside the main flow: the demo list, the ad banner screen, directions
 * handed to another app, and the status broadcast receiver. requestThenBroadcast creates passenger
 * 2's open request, turns on notifications and saveMode, and sends MyBroadcastReceiver an intent
 * for driver 1 at the request's point. The two broadcast tests differ only in which activity is
 * reported on top of the task. With nothing reported, the receiver starts
 * TransparentDialogActivity with the ride rows. With that dialog on top, it broadcasts an update
 * intent instead and starts nothing.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import app.ride.RideEntry;
import com.google.android.gms.ads.AdView;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    @Test
    public void j75_demoListShowsFiveItems() {
        ListView list = Robolectric.buildActivity(CustomMainActivity.class).setup().get().listView;
        // populateItems lays out the adapter's rows so that getChildAt can reach them.
        shadowOf(list).populateItems();
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            assertEquals("Item " + (i + 1), ((TextView) list.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void j76_bannerSlotStaysEmptyThroughTheScreensLife() {
        ActivityController<test_act> screen = Robolectric.buildActivity(test_act.class).setup();
        LinearLayout slot = screen.get().findViewById(R.id.linearLayout);
        // The banner is taken as the last child of the slot.
        AdView banner = (AdView) slot.getChildAt(slot.getChildCount() - 1);
        assertEquals(ads.AdSizes.BANNER, banner.getAdSize());
        assertEquals("ca-app-pub-0000000000000000/0000000000", banner.getAdUnitId());
        // A full pause, resume, stop and destroy cycle must produce no toast at all.
        screen.pause().resume().pause().stop().destroy();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j77_directionsHandedToAnotherAppThenFinishes() {
        NavigationActivity screen = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The screen starts its view intent during setup, so the intent is already queued when
        // setup returns.
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://maps.google.com/maps?saddr=40.748817,-73.985428&daddr=34.052235,-118.243683",
                view.getDataString());
        // Dim-behind is one bit of the flags, so it is tested with a mask rather than by comparing
        // the whole value.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        assertTrue(screen.isFinishing());
    }

    /** Passenger 2's open request near (LAT, LNG) (J36), then the status broadcast for driver 1 there. */
    private static String requestThenBroadcast(Application app) {
        String pickup = BookingHelpers.requestRide().sourceInput.getText().toString();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // commit writes synchronously, so saveMode is stored before the broadcast is sent.
        app.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit().putBoolean("saveMode", true).commit();
        // Earlier started activities are cleared, so the next one read is the one the broadcast
        // caused.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(app, MyBroadcastReceiver.class).putExtra("UserID", "1")
                .putExtra("lat", BookingHelpers.LAT).putExtra("lng", BookingHelpers.LNG));
        return pickup;
    }

    private static RideEntry lastRow(Intent intent) {
        // The intent carries an ArrayList under customObjectList, and its last element is taken as
        // the newest row. An empty list would throw IndexOutOfBoundsException.
        ArrayList<?> rows = (ArrayList<?>) intent.getSerializableExtra("customObjectList");
        return (RideEntry) rows.get(rows.size() - 1);
    }

    @Test
    public void j79_statusBroadcastChecksStatusAndOpensTheRideDialog() {
        Application app = RuntimeEnvironment.getApplication();
        String pickup = requestThenBroadcast(app);
        // The dialog starts only after the receiver's status check, so the test polls until a
        // start is queued.
        LogInTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent dialog = shadowOf(app).getNextStartedActivity();
        // Each expected toast is also the assertion message, so a failure names the toast that was
        // missing.
        for (String toast : new String[]{" OnReceive called ", "1 OnReceive called ", "1 URL yes",
                BookingHelpers.LAT + " URL " + BookingHelpers.LNG}) {
            assertTrue(toast, ShadowToast.showedToast(toast));
        }
        assertEquals(TransparentDialogActivity.class.getName(), dialog.getComponent().getClassName());
        RideEntry last = lastRow(dialog);
        assertEquals("request", last.status);
        assertEquals(pickup, last.source);
        assertEquals("1", last.userId);
        // The notification posted under id 0 must carry the fixed footer text.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("@Copy Right Sample Apps 2025!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private static boolean updateSent(Application app, String pickup) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // An update counts only if its last row is this test's request, so broadcasts from
            // other work do not end the wait early.
            if ("tracker.eagle.mairaproject.ACTION_UPDATE_ACTIVITY".equals(i.getAction()) && pickup.equals(lastRow(i).source)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void withTheRideDialogOnTopItsRowsAreUpdatedInstead() {
        Application app = RuntimeEnvironment.getApplication();
        // A faked task list puts TransparentDialogActivity on top, which sends the receiver down
        // its update branch.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, TransparentDialogActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
        String pickup = requestThenBroadcast(app);
        LogInTest.waitFor(() -> updateSent(app, pickup));
        // In the update branch no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
