/*
 * Opens TransparentDialogActivity with RideEntry rows passed in the serializable customObjectList
 * extra, then checks what each row shows and what its buttons do. A request row shows an editable
 * offered price with plus and minus buttons, while a response row shows its total fare fixed. OK
 * sends a status that depends on the row's status, Cancel and a swipe only remove a row, and an
 * ACTION_UPDATE_ACTIVITY broadcast replaces the rows of the open dialog. Effects on the passenger
 * are read back through serverReply from the passenger's checkStatus poll.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.*;
import static tracker.eagle.mairaproject.DriverSideSupport.*;
import static tracker.eagle.mairaproject.LogInTest.waitForToast;

import android.content.Intent;
import android.os.SystemClock;
import android.view.*;
import android.widget.TextView;

import app.ride.RideEntry;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J23-J29: the ride dialog (TransparentDialogActivity). */
@RunWith(RobolectricTestRunner.class)
public class RideDialogTest {

    /** A checkStatus row as driver 1 gets it; pickup = drop = here, so 0 km + 2. */
    private static RideEntry row(String status, String source, String other, double lat) {
        RideEntry e = new RideEntry();
        e.status = status;
        e.source = source;
        e.destination = source + " drop";
        e.userName = "Passenger " + other;
        // The phone is 0300 followed by the other party's id, so other 2 gives 03002, and
        // bindUserId carries the same id.
        e.phoneNo = "0300" + other;
        e.userId = "1";
        e.bindUserId = other;
        e.price = "150";
        // One latitude feeds the pickup, drop and current position, so every row shows 0.0 Km from
        // the current position and 0 Minutes to reach it.
        e.latitude = e.destLatitude = e.currentLat = lat;
        e.longitude = e.destLongitude = e.currentLng = 73.0479;
        return e;
    }

    private static TransparentDialogActivity open(RideEntry... rows) {
        signedInDriver();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TransparentDialogActivity.class)
                .putExtra("customObjectList", new ArrayList<>(Arrays.asList(rows)));
        TransparentDialogActivity d = Robolectric.buildActivity(TransparentDialogActivity.class, i).setup().get();
        // Running the looper after setup lets the RecyclerView lay out its children before a test
        // reads them.
        ShadowLooper.idleMainLooper();
        return d;
    }

    private static View rowView(TransparentDialogActivity d, int i) {
        // A child index equals the adapter position only while every row fits on screen, as with
        // the short lists used here.
        return d.recyclerView.getChildAt(i);
    }
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowRouteOtherPartyDistancesAndFare() {
        TransparentDialogActivity d = open(row("request", "G-9", "2", 33.6844), row("response", "F-6", "3", 33.7));
        assertEquals(2, d.recyclerView.getChildCount());
        View req = rowView(d, 0);
        assertEquals("From: G-9\nTo:   G-9 drop", text(req, R.id.textFromTo));
        assertEquals("Passenger 2", text(req, R.id.textDriverName));
        assertEquals("03002", text(req, R.id.textDriverPhone));
        assertEquals("2.0 Km", text(req, R.id.textTotalKm));
        // A request row's price is not the entry's 150: this 2.0 Km route shows an offer of 100.0
        // that the driver can step up or down.
        assertEquals("100.0", text(req, R.id.textPrice));
        assertEquals("0.0 Km", text(req, R.id.textDistanceFromCurrent));
        assertEquals("0 Minutes", text(req, R.id.textReachedTime));
        View resp = rowView(d, 1);
        assertEquals("Total Fare is: Rs 150", text(resp, R.id.textPrice));
        // A response row's fare cannot be edited and has no step buttons.
        assertFalse(resp.findViewById(R.id.textPrice).isEnabled());
        assertEquals(View.GONE, resp.findViewById(R.id.buttonIncrement).getVisibility());
        assertEquals(View.GONE, resp.findViewById(R.id.buttonDecrement).getVisibility());
    }

    @Test
    public void okQuotesTheTappedRowsFareToThePassenger() throws Exception {
        signedInDriver();
        String pickup = "Quote" + System.nanoTime();
        passengerFollows("2", "1", pickup, 33.6844, 73.0479);
        TransparentDialogActivity d = open(row("Inprocess", pickup, "2", 33.6844), row("request", "Other", "999", 30.0));
        // One increment raises the offer from 100.0 to 110.0, the Price that the passenger's poll
        // must show afterwards.
        rowView(d, 0).findViewById(R.id.buttonIncrement).performClick();
        rowView(d, 0).findViewById(R.id.buttonOk).performClick();
        assertEquals(pickup, d.adapter.fromName);              // the tapped row's data, not the last bound row's
        assertEquals(33.6844, d.adapter.fromLat, 1e-9);
        assertNull(d.adapter.bookingStatus);                   // an Inprocess row sends no status
        // No row remains laid out after OK, even though only the first of two rows was tapped.
        assertEquals(0, d.recyclerView.getChildCount());
        waitForToast("Data Sent!");
        String passengerPoll = serverReply("checkStatus.php?UserId=2&DriverMode=no&lat=0&lng=0");
        // The fragment ties driver 1's name and phone and the stepped price to the response status
        // sent to passenger 2.
        assertTrue(passengerPoll, passengerPoll.contains("\"Source\":\"" + pickup + "\",\"Distination\":\"" + pickup
                + " drop\",\"Status\":\"response\",\"Phoneno\":\"03001111111\",\"Username\":\"Driver One\",\"bindUserId\":\"1\",\"Price\":\"110.0\""));
    }

    @Test
    public void okSendsBookedForAResponseRowAndResponseForARequestRow() {
        // Each pair is a row status and the status OK must send for it: a response row sends
        // Booked and a request row sends response.
        for (String[] c : new String[][] {{"response", "Booked"}, {"request", "response"}}) {
            TransparentDialogActivity d = open(row(c[0], "A", "999", 30.0));    // 999: no such user, no change
            rowView(d, 0).findViewById(R.id.buttonOk).performClick();
            assertEquals(c[1], d.adapter.bookingStatus);
            // Waiting for the toast lets each post finish before the next iteration opens a new
            // dialog.
            waitForToast("Data Sent!");
        }
    }

    @Test
    public void cancelDropsTheRowAndSendsNothing() {
        TransparentDialogActivity d = open(row("request", "A", "2", 33.6), row("request", "B", "3", 33.6));
        rowView(d, 0).findViewById(R.id.buttonCancel).performClick();
        // Cancel removes only the row tapped: row B moves up to position 0, and the adapter's
        // rides list shrinks to match.
        assertEquals(1, d.recyclerView.getChildCount());
        assertEquals("From: B\nTo:   B drop", text(rowView(d, 0), R.id.textFromTo));
        assertEquals(1, d.adapter.rides.size());
        assertNull(d.adapter.fareInput);                       // OK's path not taken: nothing posted
    }

    @Test
    public void plusAndMinusStepTheOfferedPriceByTenNotBelowTen() {
        View r = rowView(open(row("request", "A", "2", 33.6)), 0);
        TextView price = r.findViewById(R.id.textPrice);
        r.findViewById(R.id.buttonIncrement).performClick();
        assertEquals("110.0", price.getText().toString());
        r.findViewById(R.id.buttonDecrement).performClick();
        r.findViewById(R.id.buttonDecrement).performClick();
        // Steps are 10: from 110.0, two decrements give 90.0.
        assertEquals("90.0", price.getText().toString());
        // The text is set directly, so the next decrement starts from the field's shown value; at
        // 10.0 the decrement is refused and the value stays 10.0 rather than becoming 0.0.
        price.setText("10.0");
        r.findViewById(R.id.buttonDecrement).performClick();
        assertEquals("10.0", price.getText().toString());
    }

    @Test
    public void swipeRemovesTheRow() {
        TransparentDialogActivity d = open(row("request", "A", "2", 33.6), row("request", "B", "3", 33.6));
        View list = d.recyclerView;
        View first = rowView(d, 0);
        // The touch starts 10 px inside the first row's top and right edge, then moves left in
        // five steps of a sixth of the width each, ending five sixths of the way across the list.
        float y = first.getTop() + 10, x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 5; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x - step * list.getWidth() / 6f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 5 * list.getWidth() / 6f, y, 0));
        // Running the looper lets the work the swipe posted finish before the rows are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, d.recyclerView.getChildCount());
        assertEquals("B", d.adapter.rides.get(0).source);
    }

    @Test
    public void updateBroadcastRefreshesTheOpenDialog() {
        TransparentDialogActivity d = open(row("request", "A", "2", 33.6));
        // The update uses the same extra name as the launch; the dialog swaps its one row for the
        // two sent, so D appears second.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("tracker.eagle.mairaproject.ACTION_UPDATE_ACTIVITY")
                .putExtra("customObjectList", new ArrayList<>(Arrays.asList(row("request", "C", "2", 33.6), row("response", "D", "3", 33.6)))));
        ShadowLooper.idleMainLooper();
        assertEquals(2, d.recyclerView.getChildCount());
        assertEquals("From: D\nTo:   D drop", text(rowView(d, 1), R.id.textFromTo));
    }

    @Test
    public void closeButtonFinishesTheDialog() {
        TransparentDialogActivity d = open(row("request", "A", "2", 33.6));
        // okbutton, unlike each row's buttonOk, closes the whole dialog.
        d.findViewById(R.id.okbutton).performClick();
        assertTrue(d.isFinishing());
    }
}
