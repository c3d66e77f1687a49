package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import app.ride.RideEntry;
import com.google.android.gms.ads.AdView;
import java.util.ArrayList;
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
        AdView banner = (AdView) slot.getChildAt(slot.getChildCount() - 1);
        assertEquals(ads.AdSizes.BANNER, banner.getAdSize());
        assertEquals("ca-app-pub-0000000000000000/0000000000", banner.getAdUnitId());
        screen.pause().resume().pause().stop().destroy();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j77_directionsHandedToAnotherAppThenFinishes() {
        NavigationActivity screen = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://maps.google.com/maps?saddr=40.748817,-73.985428&daddr=34.052235,-118.243683",
                view.getDataString());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void j79_statusBroadcastChecksStatusAndOpensTheRideDialog() {
        String pickup = BookingHelpers.requestRide().sourceInput.getText().toString();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit().putBoolean("saveMode", true).commit();
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(app, MyBroadcastReceiver.class).putExtra("UserID", "1")
                .putExtra("lat", BookingHelpers.LAT).putExtra("lng", BookingHelpers.LNG));
        Intent[] dialog = new Intent[1];
        try { EntryPointsSupport.waitFor(() -> false); } catch (AssertionError e) { try (java.io.InputStream in = new java.net.URL(UserVo.serverUrl + "checkStatus.php?UserId=1&DriverMode=yes&lat=" + BookingHelpers.LAT + "&lng=" + BookingHelpers.LNG).openStream()) { System.out.println("REPLY " + new String(in.readAllBytes())); } catch (Exception x) { System.out.println("REPLY " + x); } for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) { if (t.getKey().getName().contains("AsyncTask") || t.getKey().getName().contains("karpool")) { System.out.println("THREAD " + t.getKey().getName()); for (StackTraceElement el : t.getValue()) System.out.println("    " + el); } } System.out.println("TOAST " + ShadowToast.showedToast(" OnReceive called ") + ShadowToast.getTextOfLatestToast() + shadowOf(app).getShownToasts().size()); }
        EntryPointsSupport.waitFor(() -> (dialog[0] = shadowOf(app).getNextStartedActivity()) != null);
        for (String toast : new String[]{" OnReceive called ", "1 OnReceive called ", "1 URL yes",
                BookingHelpers.LAT + " URL " + BookingHelpers.LNG}) {
            assertTrue(toast, ShadowToast.showedToast(toast));
        }
        assertEquals(TransparentDialogActivity.class.getName(), dialog[0].getComponent().getClassName());
        ArrayList<?> rows = (ArrayList<?>) dialog[0].getSerializableExtra("customObjectList");
        RideEntry last = (RideEntry) rows.get(rows.size() - 1);
        assertEquals("request", last.status);
        assertEquals(pickup, last.source);
        assertEquals("1", last.userId);
        assertEquals("request", app.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("Status", ""));
    }
}
