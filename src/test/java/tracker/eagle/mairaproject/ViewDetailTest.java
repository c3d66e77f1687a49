/*
 * Drives the ViewDetail bookings screen in Robolectric against the local test server. Most tests
 * book passenger 2 with driver 1, start the activity and wait for that driver's row. They then
 * check the row's texts and button visibilities, and which activity, toast or permission request a
 * tap produces. One test builds its own rides through TrackingSupport to check that a recycled row
 * view, last used for a completed ride, shows the call and chat buttons again for an active one.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tracker.eagle.mairaproject.BookingHelpers.waitForRow;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewDetailTest {

    /** Passenger 2 has booked driver 1 (J35); ViewDetail lists it; returns that row. */
    private static View driverRow(ViewDetail[] screen) {
        BookingHelpers.bookWithDriverOne();
        // The one-element array hands the started activity back to the caller, beside the returned
        // row.
        screen[0] = Robolectric.buildActivity(ViewDetail.class).setup().get();
        // The match is on the whole text, leading space included.
        return waitForRow(screen[0].listView, R.id.name, " Driver One");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void j42_listsMyBookings() {
        ViewDetail[] v = new ViewDetail[1];
        View row = driverRow(v);
        assertEquals(" View", v[0].getActionBar().getTitle());
        assertEquals("Female 0", text(row, R.id.femaleseats));
        assertEquals(" Male 1", text(row, R.id.maleseats));
        assertEquals("Blue Area Islamabad ICT", text(row, R.id.pick));
        assertEquals("Saddar", text(row, R.id.drop));
        // This accepts text like " 4.5 (12)": a number, then a count in brackets.
        assertTrue(text(row, R.id.tvrating).matches(" [0-9.]+ \\([0-9]+\\)"));
        assertEquals(" Inprocess", text(row, R.id.seatconfirm));
        assertEquals(View.VISIBLE, row.findViewById(R.id.call).getVisibility());
        // Listing the booking must also leave driver "1" among the application's bound users.
        assertTrue(((UserVo) v[0].getApplication()).bindUserIds.contains("1"));
    }

    @Test
    public void j43_chatShowsNoticeAndOpensChat() {
        ViewDetail[] v = new ViewDetail[1];
        driverRow(v).findViewById(R.id.chat).performClick();
        // A single tap must both show the toast and start ChatActivity.
        assertEquals(" Chat will be available in next release!", ShadowToast.getTextOfLatestToast());
        assertEquals(ChatActivity.class.getName(),
                shadowOf(v[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j44_viewOpensLiveTrack() {
        ViewDetail[] v = new ViewDetail[1];
        driverRow(v).findViewById(R.id.view).performClick();
        // The screen must finish itself as it opens LiveTrack.
        assertTrue(v[0].isFinishing());
        assertEquals(LiveTrack.class.getName(),
                shadowOf(v[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j45_callDialsTheTappedRowsDriver() {
        // The open request adds a second row with no phone. The test can then tell whether a tap
        // dials the tapped row or some other row.
        BookingHelpers.requestRide(); // an open request: a later row without a phone
        ViewDetail[] v = new ViewDetail[1];
        View row = driverRow(v);
        // Waiting for the request row makes sure both rows are bound before the tap.
        waitForRow(v[0].listView, R.id.seatconfirm, " request");
        row.findViewById(R.id.call).performClick();
        // CALL_PHONE is not granted yet, so the first tap must ask for it with request code 1
        // instead of calling.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(v[0]).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, shadowOf(v[0]).getLastRequestedPermission().requestCode);
        // The grant must reach the shadow application before the result is delivered, so that the
        // activity's own permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not deliver permission results by itself, so the test calls the
        // callback directly.
        v[0].onRequestPermissionsResult(1, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(v[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:03001111111", call.getDataString());
        // once granted, a tap calls straight away
        row.findViewById(R.id.call).performClick();
        // No new permission request is expected here; the intent is the call itself.
        assertEquals("tel:03001111111", shadowOf(v[0]).getNextStartedActivity().getDataString());
    }

    @Test
    public void aCompletedRowsViewReusedForAnActiveRideShowsCallAndChat() throws Exception {
        String[] done = TrackingSupport.bookedRide("");
        // This marks the first ride Completed, so its row hides the call button.
        TrackingSupport.id("updateInPool.php", "flage", "Completed", "userId", done[0], "bindUserId", done[1]);
        // A second booking, of driver "1", gives the same passenger an Inprocess row.
        TrackingSupport.id("bookInPool.php", "userId", done[1], "bindUserId", "1", "status", "Inprocess", "source", "A",
                "distination", "B", "latitude", 33.6, "longitude", 73.0, "dlatitude", 33.7, "dlongitude", 73.1);
        // No bound users are passed; the screen must load both rows from the server alone.
        TrackingSupport.login(done[1]);
        ViewDetail v = Robolectric.buildActivity(ViewDetail.class).setup().get();
        // The wait is for exactly two rows: the active ride at index 0 and the completed one at
        // index 1.
        LogInTest.waitFor(() -> v.listView.getAdapter() != null && v.listView.getAdapter().getCount() == 2);
        View row = v.listView.getAdapter().getView(1, null, v.listView);
        assertEquals(" Completed", text(row, R.id.seatconfirm));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.call).getVisibility());
        row = v.listView.getAdapter().getView(0, row, v.listView); // scrolled: the view is reused
        assertEquals(" Inprocess", text(row, R.id.seatconfirm));
        assertEquals(View.VISIBLE, row.findViewById(R.id.call).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.chat).getVisibility());
    }

    @Test
    public void callDeniedShowsToast() {
        // No booking is needed, because only the denied-permission branch is exercised.
        ViewDetail v = Robolectric.buildActivity(ViewDetail.class).setup().get();
        v.onRequestPermissionsResult(1, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to make phone calls", ShadowToast.getTextOfLatestToast());
    }
}
