/*
 * Robolectric tests drive the passenger's booking screen from start to finish. Each test calls
 * BookingHelpers.prepare with a user id and phone number, opens the screen, then acts on its
 * views, map and dialogs and checks its fields, toasts and notifications. Some tests call prepare
 * again partway through with driver 1's credentials. This lets a booking made as passenger 2 be
 * seen or rejected on the driver's rejectApprov screen, then checked again as the passenger.
 * Asynchronous work is awaited with waitFor or by idling the main looper. The helpers at the end
 * keep the notification, icon and touch checks the same across tests.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tracker.eagle.mairaproject.BookingHelpers.LAT;
import static tracker.eagle.mairaproject.BookingHelpers.LNG;
import static tracker.eagle.mairaproject.BookingHelpers.driverMarker;
import static tracker.eagle.mairaproject.BookingHelpers.findRideNearDriver;
import static tracker.eagle.mairaproject.BookingHelpers.waitForRow;
import static tracker.eagle.mairaproject.LogInTest.notification;
import static tracker.eagle.mairaproject.LogInTest.waitFor;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import broadcast.LocalBroadcastManager;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import mapmodel.MarkerDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric shadows the activities, dialogs, toasts, started services and the main looper
 * in-process, so every test builds and inspects its own booking screen without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    // ---- one test per job ----

    @Test
    public void j30_mapReadyFillsPickupFromFixAndStartsPolling() {
        // The session is prepared before openBooking so that the screen opens as this passenger.
        BookingHelpers.prepare("2", "03002222222");
        booking b = BookingHelpers.openBooking();
        assertEquals(" Pool", b.getActionBar().getTitle());
        assertTrue(b.googleMap.isMyLocationEnabled());
        // Once the map is ready, the camera is centred on the fix at zoom 11, and the same fix
        // fills sourceLatitude, sourceLongitude and the pickup text.
        assertEquals(LAT, b.googleMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(11f, b.googleMap.getCameraPosition().zoom, 0);
        assertEquals(LAT, b.sourceLatitude, 1e-9);
        assertEquals(LNG, b.sourceLongitude, 1e-9);
        assertEquals("Blue Area Islamabad ICT", b.sourceInput.getText().toString());
        // getNextStartedService returns the oldest service started that has not yet been read.
        // Finding GPSService there shows that location polling starts when the map becomes ready.
        Intent service = shadowOf(b).getNextStartedService();
        assertEquals(GPSService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void j31_vehicleTileSetsTypeAndShrinks() {
        BookingHelpers.prepare("2", "03002222222");
        booking b = BookingHelpers.openBooking();
        // Per the assertions, child 2 is the Car tile and child 7 the Bus tile. Idling 400 ms lets
        // the scale animation finish before the scale is read.
        b.vehicleRecycler.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals("Car", b.selectedVehicleType);
        assertEquals(0.8f, b.vehicleRecycler.getChildAt(2).getScaleX(), 1e-3);
        b.vehicleRecycler.getChildAt(7).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals("Bus", b.selectedVehicleType);
        // Choosing the Bus tile returns the Car tile to full size, so only the selected tile is
        // shrunk to 0.8.
        assertEquals(1f, b.vehicleRecycler.getChildAt(2).getScaleX(), 1e-3);
        assertEquals(0.8f, b.vehicleRecycler.getChildAt(7).getScaleY(), 1e-3);
    }

    @Test
    public void j32_mapTapsSetPickupThenDrop() {
        BookingHelpers.prepare("2", "03002222222");
        booking b = BookingHelpers.openBooking();
        View map = b.findViewById(R.id.map);
        int[] at = new int[2];
        map.getLocationInWindow(at);
        View window = b.getWindow().getDecorView();
        // Clearing the pickup first makes the next map tap fill the pickup rather than the drop.
        b.sourceInput.setText("");
        // taps reach the map through the window, below the map buttons
        DriverSideSupport.tap(window, at[0] + map.getWidth() / 4f, at[1] + map.getHeight() - 10);
        assertEquals("Blue Area Islamabad ICT", b.sourceInput.getText().toString());
        // The tap lands left of centre and near the bottom, so the pickup should be west and south
        // of the fix the camera is centred on.
        LatLng pickup = b.googleMap.getMarkers().get(0).getPosition();
        assertTrue(pickup.latitude < LAT && pickup.longitude < LNG);
        assertEquals(pickup.latitude, b.sourceLatitude, 1e-9);
        assertEquals(pickup.longitude, b.sourceLongitude, 1e-9);
        // With the pickup now filled, a tap on the right side sets the drop.
        DriverSideSupport.tap(window, at[0] + map.getWidth() * 3 / 4f, at[1] + map.getHeight() - 10);
        assertEquals("Blue Area Islamabad ICT", b.destinationInput.getText().toString());
        // Only one marker remains, and it is titled "Drop Place", so placing the drop leaves no
        // pickup marker on the map.
        assertEquals(1, b.googleMap.getMarkers().size());
        MarkerDelegate drop = b.googleMap.getMarkers().get(0);
        assertEquals("Drop Place", drop.getTitle());
        assertTrue(drop.getPosition().longitude > LNG);
        assertEquals(drop.getPosition().latitude, b.destinationLatitude, 1e-9);
        assertEquals(drop.getPosition().longitude, b.destinationLongitude, 1e-9);
    }

    @Test
    public void mapTapOnAPlaceWithAShortAddressFillsThePickup() {
        BookingHelpers.prepare("2", "03002222222");
        booking b = BookingHelpers.openBooking();
        // The geocoder is stubbed to return a comma-separated address. The expected pickup text
        // reads without the comma.
        BookingHelpers.address(b.geocoder, "Islamabad, Pakistan");
        b.sourceInput.setText("");
        // performMapClick goes straight to the map's click listener, with no window touch dispatch
        // involved.
        b.googleMap.performMapClick(new LatLng(33.70, 73.10));
        assertEquals("Islamabad Pakistan", b.sourceInput.getText().toString());
        assertEquals(33.70, b.sourceLatitude, 1e-9);
    }

    @Test
    public void mapAndEveryControlFitTheDefaultScreen() {
        BookingHelpers.prepare("2", "03002222222");
        booking b = BookingHelpers.openBooking();
        // The map must keep at least 100 pixels of height once every control is laid out.
        assertTrue(b.findViewById(R.id.map).getHeight() >= 100);
        for (int id : new int[] {R.id.findRide, R.id.bookrequest, R.id.follow, R.id.decseat, R.id.incseat,
                R.id.decseatf, R.id.incseatf, R.id.recycler_view}) {
            View v = b.findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Each control must lie fully inside the top 470 pixels of the window and have a
            // positive height. The resource entry name in the message identifies the control that
            // fails.
            assertTrue(b.getResources().getResourceEntryName(id), at[1] >= 0 && at[1] + v.getHeight() <= 470 && v.getHeight() > 0);
        }
    }

    @Test
    public void j33_findRideDrawsDriverMarkerWithIconAndTag() {
        // The search finds driver 1 at the fix, so his marker sits on LAT and LNG within 1e-6.
        booking b = findRideNearDriver();
        MarkerDelegate m = driverMarker(b, "1");
        assertEquals(R.drawable.car12, m.getIcon());
        assertEquals(LAT, m.getPosition().latitude, 1e-6);
        assertEquals(LNG, m.getPosition().longitude, 1e-6);
        // The search circle has a radius of 5000, and the book-request button stays hidden because
        // a ride was found.
        assertEquals(5000.0, b.googleMap.getCircles().get(0).getRadius(), 0);
        assertEquals(View.INVISIBLE, b.bookRequestButton.getVisibility());
        // The progress dialog exists but has been dismissed by the time the search result is
        // drawn.
        assertFalse(b.progressDialog.isShowing());
    }

    @Test
    public void j34_tapVehicleMarkerOpensPanel() {
        booking b = findRideNearDriver();
        // Tapping the driver's marker fills the slide-up panel from that ride's data and makes
        // Follow available.
        b.googleMap.performMarkerClick(driverMarker(b, "1"));
        assertEquals("ABC-111 Toyota White", b.vehicleNumberView.getText().toString());
        assertEquals("150", b.seatPriceView.getText().toString());
        assertEquals("AC", b.carFeaturesView.getText().toString());
        assertEquals("1", b.vehicleIdView.getText().toString());
        assertEquals("1", b.selectedUserId);
        assertEquals(View.VISIBLE, b.slideUpView.getVisibility());
        assertEquals(View.VISIBLE, b.followBtn.getVisibility());
        assertTrue(b.isPanelOpen);
    }

    @Test
    public void j35_followBooksTheChosenRide() {
        // bookWithDriverOne books as passenger 2, so the processing notification with id 103
        // should already be posted.
        BookingHelpers.bookWithDriverOne();
        assertProcessingNotification();
        // the driver's list of bookings on his rides shows it
        assertTrue(driverSeesPassenger("Passenger Two"));
    }

    @Test
    public void j36_bookRequestWhenNothingOffered() {
        BookingHelpers.prepare("2", "03002222222");
        booking b = BookingHelpers.openBooking();
        b.vehicleRecycler.getChildAt(11).performClick(); // Boat: no driver has one
        b.destinationInput.setText("Saddar");
        b.findRideButton.performClick();
        // When no marker is found, the book-request button appears in place of any result.
        waitFor(() -> b.bookRequestButton.getVisibility() == View.VISIBLE);
        assertTrue(b.googleMap.getMarkers().isEmpty());
        b.bookRequestButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Book Ride", shadowOf(dialog).getTitle().toString());
        assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog posts the request. The "Data Sent!" toast marks the moment
        // bookingStatus has become "request".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Data Sent!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("request", b.bookingStatus);
        assertProcessingNotification();
    }

    @Test
    public void j37_j38_satelliteAndTrafficToggles() {
        BookingHelpers.prepare("2", "03002222222");
        booking b = BookingHelpers.openBooking();
        b.satelliteButton.performClick();
        // Map type 4 is hybrid and 1 is normal. Each tap toggles between them and swaps the
        // button's top drawable to match.
        assertEquals(4, b.googleMap.getMapType());
        assertEquals(R.drawable.cab_satellite_active, topIcon(b.satelliteButton));
        b.satelliteButton.performClick();
        assertEquals(1, b.googleMap.getMapType());
        assertEquals(R.drawable.cab_satellite, topIcon(b.satelliteButton));
        assertEquals("Satellitle", b.satelliteButton.getText().toString());
        // The traffic button toggles the same way: the traffic layer and the active icon go on and
        // off together.
        b.trafficButton.performClick();
        assertTrue(b.googleMap.isTrafficEnabled());
        assertEquals(R.drawable.cab_traffic_active, topIcon(b.trafficButton));
        b.trafficButton.performClick();
        assertFalse(b.googleMap.isTrafficEnabled());
        assertEquals(R.drawable.traffic, topIcon(b.trafficButton));
        assertEquals("Traffic", b.trafficButton.getText().toString());
    }

    @Test
    public void j39_seatCountersStepByOneNeverBelowZero() {
        BookingHelpers.prepare("2", "03002222222");
        booking b = BookingHelpers.openBooking();
        // Seats go 0, 1, 2, then back to 1. The fee counter goes from 0 to 1.
        b.incSeatButton.performClick();
        b.incSeatButton.performClick();
        b.decSeatButton.performClick();
        b.incSeatFButton.performClick();
        assertEquals("1", b.seatInput.getText().toString());
        assertEquals("1", b.seatFeeInput.getText().toString());
        // Two fee decrements from 1 and two seat decrements from 1 both stop at 0, not at -1.
        b.decSeatFButton.performClick();
        b.decSeatFButton.performClick();
        b.decSeatButton.performClick();
        b.decSeatButton.performClick();
        assertEquals("0", b.seatInput.getText().toString());
        assertEquals("0", b.seatFeeInput.getText().toString());
        // Empty or non-numeric text is treated as 0. The decrement keeps it at 0, and each
        // increment then gives 1.
        b.seatInput.setText("");
        b.seatFeeInput.setText("two");
        b.decSeatButton.performClick();
        b.incSeatButton.performClick();
        b.incSeatFButton.performClick();
        assertEquals("1", b.seatInput.getText().toString());
        assertEquals("1", b.seatFeeInput.getText().toString());
    }

    @Test
    public void j40_liftOnClearIconEmptiesTheField() {
        BookingHelpers.prepare("2", "03002222222");
        booking b = BookingHelpers.openBooking();
        b.destinationInput.setText("Saddar");
        // A press on the right-edge icon followed by a lift at the left edge does not clear the
        // field. A press on the icon with no lift does not clear it either.
        touch(b.sourceInput, MotionEvent.ACTION_DOWN, b.sourceInput.getWidth() - 2);
        touch(b.sourceInput, MotionEvent.ACTION_UP, 2);
        touch(b.destinationInput, MotionEvent.ACTION_DOWN, b.destinationInput.getWidth() - 2);
        assertEquals("Blue Area Islamabad ICT", b.sourceInput.getText().toString());
        assertEquals("Saddar", b.destinationInput.getText().toString());
        // Only a lift landing on the right-edge clear icon empties the field, whatever the
        // preceding press did.
        touch(b.sourceInput, MotionEvent.ACTION_UP, b.sourceInput.getWidth() - 2);
        touch(b.destinationInput, MotionEvent.ACTION_UP, b.destinationInput.getWidth() - 2);
        assertEquals("", b.sourceInput.getText().toString());
        assertEquals("", b.destinationInput.getText().toString());
    }

    @Test
    public void j41_pollAfterDriverRejectsOpensDialogAndNotifies() {
        // The booking is made as passenger 2, and the screen b stays alive across the user
        // switches below.
        booking b = BookingHelpers.bookWithDriverOne();
        // driver 1 rejects it on his Acceptance screen
        BookingHelpers.prepare("1", "03001111111");
        rejectApprov driver = Robolectric.buildActivity(rejectApprov.class).setup().get();
        // Rows show the passenger's name with a leading space, so the lookup must include it.
        View row = waitForRow(driver.historyListView, R.id.passenger_name, " Passenger Two");
        row.findViewById(R.id.reject).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Data Sent!".equals(ShadowToast.getTextOfLatestToast()));
        // the passenger's next tick
        BookingHelpers.prepare("2", "03002222222");
        // The intent mimics GPSService's local broadcast carrying RESULT_CODE "LOCAL". Each such
        // broadcast is one passenger poll.
        Intent tick = new Intent("tracker.eagle.mairaproject.GPSService").putExtra("RESULT_CODE", "LOCAL");
        LocalBroadcastManager.getInstance(b).send(tick);
        ShadowLooper.idleMainLooper();
        // The poll first shows "Fetching.." synchronously, then waits for the server answer
        // carrying the rejection.
        assertEquals("Fetching..", ShadowToast.getTextOfLatestToast());
        waitFor(() -> notification(0) != null);
        Notification n = notification(0);
        assertEquals("Sorry your Booking rejected by rider!@Copy Right Example Rides 2025!",
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Earlier steps may have started other activities, so started intents are drained until
        // TransparentDialogActivity appears, or the queue runs out and the intent is null.
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (dialog != null && !TransparentDialogActivity.class.getName().equals(dialog.getComponent().getClassName())) {
            dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(dialog);
        List<?> rows = (List<?>) dialog.getSerializableExtra("customObjectList");
        // The newest ride entry handed to the dialog carries the reject status.
        assertEquals("reject", ((app.ride.RideEntry) rows.get(rows.size() - 1)).status);
    }

    // ---- rules ----

    @Test
    public void findRideAndBookRequestNeedSourceAndDestination() {
        BookingHelpers.prepare("2", "03002222222");
        booking b = BookingHelpers.openBooking();
        // With no destination set, find-ride refuses with a toast before any progress dialog is
        // created, so the field is still null.
        b.findRideButton.performClick();
        assertEquals("Please enter data", ShadowToast.getTextOfLatestToast());
        assertNull(b.progressDialog);
        b.vehicleRecycler.getChildAt(11).performClick();
        b.destinationInput.setText("Saddar");
        b.findRideButton.performClick();
        waitFor(() -> b.bookRequestButton.getVisibility() == View.VISIBLE);
        // confirm dialog: No only closes it
        b.bookRequestButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses the dialog, and bookingStatus stays "Inprocess".
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("Inprocess", b.bookingStatus);
        // A pickup of only whitespace counts as empty for both the book-request and find-ride
        // buttons.
        b.sourceInput.setText(" ");
        b.bookRequestButton.performClick();
        assertEquals("Please enter Location!", ShadowToast.getTextOfLatestToast());
        b.findRideButton.performClick();
        assertEquals("Please enter data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vehicleIconFollowsTheDriversType() {
        BookingHelpers.prepare("2", "03002222222");
        booking b = BookingHelpers.openBooking();
        // The mixed cases and the unknown types show how icons are matched. "BUS" still maps to
        // bus, while "Mini Car" and the empty type fall back to car12.
        List<String> types = Arrays.asList("bike", "BUS", "truck", "Ambulance", "taxi", "Mini Car", "");
        b.userVos = new ArrayList();
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            UserVo v = new UserVo();
            v.vehicleType = types.get(i);
            b.userVos.add(v);
            // Points are spaced 0.1 degrees apart so that each marker is distinct, and they are
            // built in the same order as userVos.
            points.add(new LatLng(LAT + i * 0.1, LNG));
        }
        // Markers are created in userVos order, so marker i matches userVos i, and its tag is that
        // UserVo itself.
        booking.drawVehicleMarkers(b, points.subList(0, 1), points);
        List<Object> icons = new ArrayList<>();
        for (MarkerDelegate m : b.googleMap.getMarkers()) {
            icons.add(m.getIcon());
        }
        assertEquals(Arrays.asList(R.drawable.bike, R.drawable.bus, R.drawable.truck, R.drawable.ambulance,
                R.drawable.taxi, R.drawable.car12, R.drawable.car12), icons);
        assertEquals(b.userVos.get(3), b.googleMap.getMarkers().get(3).getTag());
    }

    @Test
    public void markerWithoutRideLeavesPanelAndMapTapClosesIt() {
        booking b = findRideNearDriver();
        b.googleMap.performMapClick(new LatLng(33.60, 73.10)); // a "Drop Place" marker, no ride tag
        MarkerDelegate drop = b.googleMap.getMarkers().get(b.googleMap.getMarkers().size() - 1);
        // A marker with no ride tag does not open the panel.
        b.googleMap.performMarkerClick(drop);
        assertFalse(b.isPanelOpen);
        assertEquals(View.INVISIBLE, b.slideUpView.getVisibility());
        b.googleMap.performMarkerClick(driverMarker(b, "1"));
        assertTrue(b.isPanelOpen);
        // A plain map tap closes an open panel and hides Follow again.
        b.googleMap.performMapClick(new LatLng(33.61, 73.11));
        assertFalse(b.isPanelOpen);
        assertEquals(View.INVISIBLE, b.followBtn.getVisibility());
    }

    // ---- helpers ----

    static void assertProcessingNotification() {
        // Notification id 103 is the booking-processing one, shared by the follow path and the
        // book-request path.
        Notification n = notification(103);
        assertEquals("Your request is being processed", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(" Wait for Acceptance!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    static boolean driverSeesPassenger(String name) {
        // Switches the session to driver 1 before opening his acceptance screen. The caller's own
        // activity is left as it was.
        BookingHelpers.prepare("1", "03001111111");
        rejectApprov driver = Robolectric.buildActivity(rejectApprov.class).setup().get();
        return waitForRow(driver.historyListView, R.id.passenger_name, " " + name) != null;
    }

    static int topIcon(Button button) {
        // Index 1 of getCompoundDrawables is the top drawable. Its shadow reports the resource id
        // it was inflated from.
        return shadowOf(button.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    static void touch(EditText field, int action, float x) {
        // The event's x is set by the caller and its y is the field's vertical middle. It is
        // recycled after dispatch to return it to the MotionEvent pool.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, field.getHeight() / 2f, 0);
        field.dispatchTouchEvent(e);
        e.recycle();
    }
}
