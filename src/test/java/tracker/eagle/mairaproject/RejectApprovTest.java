/*
 * Drives the rejectApprov screen under Robolectric as driver 1 and checks each booking that
 * passenger 2 makes on driver 1's rides: the row's passenger, route and rating text, and what the
 * accept, reject, rating, call and share-location taps do. Each test seeds its own booking under a
 * pickup name made unique by System.nanoTime, so rows left by earlier tests never match, and row
 * finds the booking by that name. Server-side effects are read back through serverReply and
 * matched against fixed JSON fragments, such as those that passengerPollRow builds.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tracker.eagle.mairaproject.DriverSideSupport.*;
import static tracker.eagle.mairaproject.LogInTest.waitFor;
import static tracker.eagle.mairaproject.LogInTest.waitForToast;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** J47-J52: rejectApprov, the bookings on driver 1's rides. */
@RunWith(RobolectricTestRunner.class)
public class RejectApprovTest {

    /** Passenger 2 asks driver 1 (booking screen); returns the unique pickup name. */
    private static String seed() {
        // nanoTime keeps the pickup distinct across tests that share the same backing data, so row
        // can only match this call's booking.
        String pickup = "Mine" + System.nanoTime();
        signedInDriver();
        passengerFollows("2", "1", pickup, 33.6844, 73.0479);
        return pickup;
    }

    private static rejectApprov open() {
        signedInDriver();
        rejectApprov a = Robolectric.buildActivity(rejectApprov.class).setup().get();
        // The adapter being set and the progress dialog being gone mark the end of the load, and
        // only then does historyItems hold the seeded booking.
        waitFor(() -> a.historyListView.getAdapter() != null && !a.progressDialog.isShowing());
        return a;
    }

    /** The list row of the booking with this pickup, scrolled into view. */
    private static View row(rejectApprov a, String pickup) {
        ListView list = a.historyListView;
        for (int i = 0; i < a.historyItems.size(); i++) {
            if (pickup.equals(((UserVo) a.historyItems.get(i)).source)) {
                // setSelection scrolls the row into view, and the forced layout makes the ListView
                // create its child view at once rather than on a later frame.
                list.setSelection(i);
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                // getChildAt counts only the visible children, so the adapter index is offset by
                // the first visible position.
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        // Reached when the seeded pickup never appears in historyItems, and the message names the
        // missing pickup.
        throw new AssertionError("no row " + pickup);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps Yes or No on the latest confirm dialog after checking its title. */
    private static void confirm(String title, int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(d).getTitle().toString());
        assertEquals("Are you sure?", shadowOf(d).getMessage().toString());
        d.getButton(button).performClick();
        // Running the main looper lets the click's handlers finish before the test checks that the
        // dialog has closed.
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
    }

    private static String passengerPollRow(String pickup, String status) {
        // For example, pickup Mine1 and status Booked give "Source":"Mine1","Distination":"Mine1
        // drop","Status":"Booked", so these keys must appear next to each other, in this order and
        // spelling.
        return "\"Source\":\"" + pickup + "\",\"Distination\":\"" + pickup + " drop\",\"Status\":\"" + status + "\"";
    }

    @Test
    public void listsThePassengersBookingsOnMyRides() {
        String pickup = seed();
        rejectApprov a = open();
        // The title and every row text below start with a space, and the expected strings keep it.
        assertEquals(" Reject", a.getActionBar().getTitle());
        assertEquals("Please Wait.....", shadowOf(a.progressDialog).getMessage().toString());
        View r = row(a, pickup);
        assertEquals(" Passenger Two", text(r, R.id.passenger_name));
        assertEquals(" Female 0 Male 1", text(r, R.id.textView2));
        assertEquals(" " + pickup, text(r, R.id.pickupAddress));
        assertEquals(" " + pickup + " drop", text(r, R.id.destinationAddress));
        // The rating text is an average followed by a count in brackets, for example " 4.0 (1)".
        assertTrue(text(r, R.id.rating).matches(" [0-9.]+ \\([0-9]+\\)"));
        // Loading the list also leaves passenger 2's id in the application's bindUserIds.
        assertTrue(((UserVo) RuntimeEnvironment.getApplication()).bindUserIds.contains("2"));
    }

    @Test
    public void acceptConfirmsTheBookingAfterYesOnly() throws Exception {
        String pickup = seed();
        rejectApprov a = open();
        row(a, pickup).findViewById(R.id.accept).performClick();
        // The negative button must leave the booking as it was, so driver 1's own poll still shows
        // it Inprocess.
        confirm("book item", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(serverReply("checkStatus.php?UserId=1&DriverMode=yes&lat=0&lng=0").contains(passengerPollRow(pickup, "Inprocess")));
        row(a, pickup).findViewById(R.id.accept).performClick();
        confirm("book item", DialogInterface.BUTTON_POSITIVE);
        waitForToast("Data Sent!");
        // Once the post is done, the passenger's poll (UserId 2, DriverMode no) must show the
        // booking as Booked.
        String poll = serverReply("checkStatus.php?UserId=2&DriverMode=no&lat=0&lng=0");
        assertTrue(poll, poll.contains(passengerPollRow(pickup, "Booked")));
    }

    @Test
    public void rejectDropsTheRowAfterYesOnlyAndTellsThePassenger() throws Exception {
        String pickup = seed();
        rejectApprov a = open();
        int before = a.historyItems.size();
        row(a, pickup).findViewById(R.id.reject).performClick();
        confirm("reject item", DialogInterface.BUTTON_NEGATIVE);
        // After the negative button, the list keeps its size.
        assertEquals(before, a.historyItems.size());
        row(a, pickup).findViewById(R.id.reject).performClick();
        confirm("reject item", DialogInterface.BUTTON_POSITIVE);
        // The row leaves historyItems on Yes at once, before the Data Sent! toast confirms the
        // post.
        assertEquals(before - 1, a.historyItems.size());
        waitForToast("Data Sent!");
        String poll = serverReply("checkStatus.php?UserId=2&DriverMode=no&lat=0&lng=0");
        assertTrue(poll, poll.contains(passengerPollRow(pickup, "reject")));
    }

    @Test
    public void ratingTheRowsPassengerIsStoredForThePassenger() throws Exception {
        String pickup = seed();
        rejectApprov a = open();
        View r = row(a, pickup);
        r.findViewById(R.id.rating).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        RatingBar bar = first(d.getWindow().getDecorView(), RatingBar.class);
        // The dialog's bar starts at the row's average, parsed from the first token of text such
        // as " 3.5 (2)", and may differ from it by at most half a star.
        assertEquals(Float.parseFloat(text(r, R.id.rating).trim().split(" ")[0]), bar.getRating(), 0.5f);
        bar.setRating(4f);
        ((ViewGroup) bar.getParent()).getChildAt(1).performClick();      // Submit
        assertFalse(d.isShowing());
        waitForToast("Data Sent!");
        String mine = serverReply("getMinePool.php?userId=1");
        // The rating is checked through driver 1's getMinePool reply: the row for Userid 2 must
        // hold an average of 4.0 over one ride.
        assertTrue(mine, mine.contains("\"average_rating\":\"4.0\",\"total_rides\":\"1\",\"Userid\":\"2\""));
    }

    @Test
    public void callDialsTheTappedRowsNumber() {
        String pickup2 = seed();
        String pickup3 = "Third" + System.nanoTime();
        passengerFollows("3", "1", pickup3, 33.6844, 73.0479);
        rejectApprov a = open();
        row(a, pickup3).findViewById(R.id.call).performClick();
        // Before CALL_PHONE is granted, a tap on call only requests that permission.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, each tap starts ACTION_CALL with the number of the row
        // tapped, and two different rows are tried so a number carried over from another row would
        // fail.
        row(a, pickup2).findViewById(R.id.call).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:03002222222", call.getDataString());
        row(a, pickup3).findViewById(R.id.call).performClick();
        assertEquals("tel:03003333333", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareLocationOpensMapsActivity() {
        rejectApprov a = open();
        a.findViewById(R.id.sharelocation).performClick();
        // The activity finishes itself as it starts MapsActivity.
        assertTrue(a.isFinishing());
        assertEquals(MapsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
