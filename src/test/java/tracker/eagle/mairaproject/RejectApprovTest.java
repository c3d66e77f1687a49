package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tracker.eagle.mairaproject.DriverSideSupport.*;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J47-J52: rejectApprov, the bookings on driver 1's rides. */
@RunWith(RobolectricTestRunner.class)
public class RejectApprovTest {

    private static rejectApprov open() {
        signedInDriver();
        rejectApprov a = Robolectric.buildActivity(rejectApprov.class).setup().get();
        waitFor("the list", () -> a.historyListView.getAdapter() != null && !a.progressDialog.isShowing());
        return a;
    }

    /** The list row whose pickup text is " " + pickup, scrolled into view. */
    private static View row(rejectApprov a, String pickup) {
        ListView list = a.historyListView;
        for (int i = 0; i < a.historyItems.size(); i++) {
            if (pickup.equals(((UserVo) a.historyItems.get(i)).source)) {
                list.setSelection(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row " + pickup);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String seed() {
        String pickup = "Mine" + System.nanoTime();
        signedInDriver();
        passengerFollows("2", "1", pickup, 33.6844, 73.0479);
        return pickup;
    }

    private static void answer(int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsThePassengersBookingsOnMyRides() {
        String pickup = seed();
        rejectApprov a = open();
        assertEquals(" Reject", a.getActionBar().getTitle());
        assertEquals("Please Wait.....", shadowOf((ProgressDialog) a.progressDialog).getMessage().toString());
        View r = row(a, pickup);
        assertEquals(" Passenger Two", text(r, R.id.passenger_name));
        assertEquals(" Female 0 Male 1", text(r, R.id.textView2));
        assertEquals(" " + pickup, text(r, R.id.pickupAddress));
        assertEquals(" " + pickup + " drop", text(r, R.id.destinationAddress));
        assertTrue(text(r, R.id.rating).matches(" [0-9.]+ \\([0-9]+\\)"));
        assertTrue(((UserVo) RuntimeEnvironment.getApplication()).bindUserIds.contains("2"));
    }

    @Test
    public void acceptConfirmsTheBooking() throws Exception {
        String pickup = seed();
        rejectApprov a = open();
        row(a, pickup).findViewById(R.id.accept).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("book item", shadowOf(d).getTitle().toString());
        assertEquals("Are you sure?", shadowOf(d).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForToast("Data Sent!");
        assertTrue(serverReply("getByPool.php?userId=2").contains("\"Source\":\"" + pickup + "\""));
        String passengerPoll = serverReply("checkStatus.php?UserId=2&DriverMode=no&lat=0&lng=0");
        assertTrue(passengerPoll, passengerPoll.contains("\"Source\":\"" + pickup + "\",\"Distination\":\"" + pickup + " drop\",\"Status\":\"Booked\""));
    }

    @Test
    public void rejectDropsTheRowAndTellsThePassenger() throws Exception {
        String pickup = seed();
        rejectApprov a = open();
        int before = a.historyItems.size();
        row(a, pickup).findViewById(R.id.reject).performClick();
        assertEquals("reject item", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(before - 1, a.historyItems.size());
        waitForToast("Data Sent!");
        String passengerPoll = serverReply("checkStatus.php?UserId=2&DriverMode=no&lat=0&lng=0");
        assertTrue(passengerPoll, passengerPoll.contains("\"Source\":\"" + pickup + "\",\"Distination\":\"" + pickup + " drop\",\"Status\":\"reject\""));
    }

    @Test
    public void noOnEitherConfirmDialogChangesNothing() throws Exception {
        String pickup = seed();
        rejectApprov a = open();
        int before = a.historyItems.size();
        row(a, pickup).findViewById(R.id.accept).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        row(a, pickup).findViewById(R.id.reject).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(before, a.historyItems.size());
        assertTrue(serverReply("checkStatus.php?UserId=1&DriverMode=yes&lat=0&lng=0")
                .contains("\"Source\":\"" + pickup + "\",\"Distination\":\"" + pickup + " drop\",\"Status\":\"Inprocess\""));
    }

    @Test
    public void ratingTheRowsPassengerIsStoredForThePassenger() throws Exception {
        String pickup = seed();
        rejectApprov a = open();
        row(a, pickup).findViewById(R.id.rating).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        RatingBar bar = findRatingBar(d.getWindow().getDecorView());
        assertEquals(Float.parseFloat(((UserVo) itemFor(a, pickup)).averageRating), bar.getRating(), 0.5f);
        bar.setRating(4f);
        ((Button) ((ViewGroup) bar.getParent()).getChildAt(1)).performClick();   // Submit
        assertFalse(d.isShowing());
        waitForToast("Data Sent!");
        String mine = serverReply("getMinePool.php?userId=1");
        assertTrue(mine, mine.contains("\"average_rating\":\"4.0\",\"total_rides\":\"1\",\"Userid\":\"2\""));
    }

    private static Object itemFor(rejectApprov a, String pickup) {
        for (Object o : a.historyItems) {
            if (pickup.equals(((UserVo) o).source)) {
                return o;
            }
        }
        return null;
    }

    private static RatingBar findRatingBar(View v) {
        if (v instanceof RatingBar) {
            return (RatingBar) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RatingBar found = findRatingBar(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void callDialsTheTappedRowsNumber() {
        String pickup2 = seed();
        String pickup3 = "Third" + System.nanoTime();
        passengerFollows("3", "1", pickup3, 33.6844, 73.0479);
        rejectApprov a = open();
        row(a, pickup3).findViewById(R.id.call).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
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
        assertTrue(a.isFinishing());
        assertEquals(MapsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
