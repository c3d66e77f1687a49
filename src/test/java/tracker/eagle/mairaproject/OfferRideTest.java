/*
 * Tests for OfferRide, the driver's screen for offering a ride. It locates the driver, fills
 * source and destination from map taps through a geocoder, edits seats, time and price, and posts
 * the offer to the test server. The open helper signs in a driver through DriverSideSupport, fixes
 * the location and builds the activity in steps, so that the shadow geocoder gets its answer after
 * create but before the activity starts. GPSService.tracking is static, so it is cleared after
 * every test rather than carried into the next.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tracker.eagle.mairaproject.DriverSideSupport.*;
import static tracker.eagle.mairaproject.LogInTest.notification;
import static tracker.eagle.mairaproject.LogInTest.waitForToast;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** J15-J20, J22, J80: OfferRide. */
@RunWith(RobolectricTestRunner.class)
public class OfferRideTest {

    /**
     * The expected text of a filled field: the geocoder line "Blue Area, Jinnah Avenue, Islamabad,
     * Pakistan" with the commas dropped and only its first three parts kept.
     */
    private static final String PLACE = "Blue Area Jinnah Avenue Islamabad";

    @After
    public void stopTicks() {
        GPSService.tracking = false;
    }

    /** Driver 1 at (33.6844, 73.0479), the geocoder answering a 4-part line; map ready. */
    private static OfferRide open() {
        signedInDriver();
        locatedAt(33.6844, 73.0479);
        // Runs only create, so the geocoder field exists and can be given its answer before start.
        ActivityController<OfferRide> c = Robolectric.buildActivity(OfferRide.class).create();
        shadowOf(c.get().geocoder).setFromLocation(address("Blue Area, Jinnah Avenue, Islamabad, Pakistan"));
        // The remaining steps finish the same lifecycle that setup would, now with the geocoder
        // answer in place.
        c.start().postCreate(null).resume().visible();
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    @Test
    public void openLocatesTheDriverAndStartsPolling() {
        OfferRide r = open();
        assertEquals(" Offer", r.getActionBar().getTitle());
        // The camera must be at zoom 11 on the driver's fix, and sourceLat and currentLng must
        // come from that same fix.
        assertTrue(r.mapHandle.isMyLocationEnabled());
        assertEquals(11f, r.mapHandle.getCameraPosition().zoom, 0);
        assertEquals(33.6844, r.mapHandle.getCameraPosition().target.latitude, 1e-9);
        assertEquals(33.6844, r.sourceLat, 1e-9);
        assertEquals(73.0479, r.currentLng, 1e-9);
        assertEquals(PLACE, r.sourceField.getText().toString());
        // Opening the screen starts GPSService and registers gpsReceiver.
        assertEquals(GPSService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertNotNull(r.gpsReceiver);
    }

    @Test
    public void emptyProfileOpensAddUserInstead() {
        UserVo vo = signedInDriver();
        // A blank phone and name make OfferRide finish and start AddUser instead of showing the
        // offer form.
        vo.phone = "";
        vo.name = "";
        OfferRide r = Robolectric.buildActivity(OfferRide.class).setup().get();
        assertTrue(r.isFinishing());
        assertEquals(AddUser.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapTapsFillSourceThenDestinationThenMidpoints() {
        OfferRide r = open();
        View map = r.getFragmentManager().findFragmentById(R.id.map).getView();
        // Taps are in view pixels from the map's centre, which is the camera target, so +40 on x
        // moves east and +40 on y moves south.
        float cx = map.getWidth() / 2f, cy = map.getHeight() / 2f;
        r.sourceField.setText("");
        tap(map, cx, cy);                       // the camera target: the driver's fix
        assertEquals(PLACE, r.sourceField.getText().toString());
        assertEquals(73.0479, r.sourceLng, 1e-6);
        tap(map, cx + 40, cy);                  // east of it
        assertEquals(PLACE, r.destinationField.getText().toString());
        assertTrue(r.destLng > 73.0479);
        // addMarkers switches taps from filling the fields to adding midpoints.
        r.findViewById(R.id.addMarkers).performClick();
        tap(map, cx, cy + 40);                  // south of it: a midpoint
        // A midpoint marker's title is the first two address parts joined by two spaces, and its
        // snippet is the third part with a leading space. dropList keeps the full place, and
        // markerList holds a string that starts with the latitude.
        assertEquals("Blue Area  Jinnah Avenue", r.mapHandle.getMarkers().get(0).getTitle());
        assertEquals(" Islamabad", r.mapHandle.getMarkers().get(0).getSnippet());
        assertEquals(PLACE, r.dropList.get(0));
        assertTrue(((String) r.markerList.get(0)).startsWith("33.6"));
        r.sourceField.setText("");              // markers on, one side empty: that side is filled
        tap(map, cx - 40, cy);
        assertEquals(PLACE, r.sourceField.getText().toString());
        // While a side is empty, a tap only fills it and adds no marker, so the count stays at
        // one.
        assertEquals(1, r.mapHandle.getMarkers().size());
        shadowOf(r.geocoder).setFromLocation(address("Islamabad, Pakistan"));
        r.sourceField.setText("");              // a two-part address line
        tap(map, cx - 40, cy);
        // A two-part line keeps both parts, without the comma.
        assertEquals("Islamabad Pakistan", r.sourceField.getText().toString());
        // Moving the camera to zoom 14 fires the camera listener, which stores the new zoom in
        // zoomLevel.
        r.mapHandle.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(r.location, 14f));
        ShadowLooper.idleMainLooper();
        assertEquals(14f, r.zoomLevel, 0);      // the camera listener keeps the zoom
    }

    @Test
    public void clearIconEmptiesItsFieldOnly() {
        OfferRide r = open();
        EditText dest = r.destinationField;
        dest.setText("Rawalpindi");
        // The clear icon is at the right edge: a tap 5 px from the left keeps the text, and a tap
        // 5 px from the right clears that field only.
        tap(dest, 5, dest.getHeight() / 2f);
        assertEquals("Rawalpindi", dest.getText().toString());
        tap(dest, dest.getWidth() - 5, dest.getHeight() / 2f);
        assertEquals("", dest.getText().toString());
        assertEquals(PLACE, r.sourceField.getText().toString());
        tap(r.sourceField, r.sourceField.getWidth() - 5, 10);
        assertEquals("", r.sourceField.getText().toString());
    }

    @Test
    public void seatButtonsStepByOneNeverBelowZero() {
        OfferRide r = open();
        // The seat count starts at 1, so one increment gives "2"; three decrements then stop at
        // "0".
        r.incSeatButton.performClick();
        assertEquals("2", r.seatField.getText().toString());
        for (int i = 0; i < 3; i++) {
            r.decSeatButton.performClick();
        }
        assertEquals("0", r.seatField.getText().toString());
        // An empty field ends up as "1" after one decrement and one increment.
        r.seatField.setText("");
        r.decSeatButton.performClick();
        r.incSeatButton.performClick();
        assertEquals("1", r.seatField.getText().toString());
    }

    @Test
    public void timePickerWritesTheUnpaddedTime() {
        OfferRide r = open();
        // The time field opens a TimePickerDialog in 24-hour mode.
        r.findViewById(R.id.selected_timerid).performClick();
        ShadowLooper.idleMainLooper();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(picker).getIs24HourView());
        // 9:05 is written as "9:5": hour and minute are joined without zero padding.
        picker.updateTime(9, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("9:5", ((EditText) r.findViewById(R.id.selected_timerid)).getText().toString());
    }

    @Test
    public void offerSendsThePoolThatAPassengerSearchFinds() throws Exception {
        OfferRide r = open();
        // A source name made unique with nanoTime lets the search below find this offer among
        // earlier ones on the shared server.
        String name = "Offer" + System.nanoTime();
        r.sourceField.setText(name);
        r.destinationField.setText("Saddar");
        r.priceField.setText("150");
        // selectedTimeField is static on OfferRide, so it is set through the class.
        OfferRide.selectedTimeField.setText("9:5");
        r.offerButton.performClick();
        assertEquals("Your request is being processed..", ShadowToast.getTextOfLatestToast());
        Notification n = notification(102);
        // Notification 102 carries the processing title and text; joining them lets one assert
        // compare both.
        assertEquals("Your request is being processed /  Please Wait", n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        waitForToast("Data Sent!");
        // Searches around the driver's fix with no destination. The reply must contain this
        // offer's source, destination, time and price, in that order.
        String found = serverReply("getPool.php?source=&lat=33.6844&lng=73.0479&dlat=0&dlng=0&type=");
        assertTrue(found, found.contains("{\"Source\":\"" + name + "\",\"Distination\":\"Saddar\",\"Time\":\"9:5\",\"Price\":\"150\""));
    }

    @Test
    public void offerWithABlankFieldOrMidnightIsRefused() {
        OfferRide r = open();
        // Each pass leaves exactly one field blank (a single space counts as blank) and the others
        // "1", and every pass must be refused.
        EditText[] fields = {r.sourceField, r.destinationField, r.seatField, r.priceField, OfferRide.selectedTimeField};
        for (EditText blank : fields) {
            for (EditText f : fields) {
                f.setText(f == blank ? " " : "1");
            }
            ShadowToast.reset();
            r.offerButton.performClick();
            assertEquals("Please enter data", ShadowToast.getTextOfLatestToast());
        }
        // With every field filled but the time set to "00:00", the offer is refused too, and
        // notification 102 is never posted.
        OfferRide.selectedTimeField.setText("00:00");
        r.offerButton.performClick();
        assertEquals("Please enter data", ShadowToast.getTextOfLatestToast());
        assertNull(notification(102));
    }

    @Test
    public void passengerButtonOpensBooking() {
        OfferRide r = open();
        // passengerBtn starts the booking screen and finishes OfferRide.
        r.findViewById(R.id.passengerBtn).performClick();
        assertTrue(r.isFinishing());
        assertEquals(booking.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationServicesOffShowsTheSettingsPrompt() {
        signedInDriver();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, OfferRide shows the "Location Services Disabled" prompt during
        // setup.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        OfferRide r = Robolectric.buildActivity(OfferRide.class).setup().get();
        ShadowLooper.idleMainLooper();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location Services Disabled", shadowOf(prompt).getTitle().toString());
        assertEquals("Please enable location services to use this feature.", shadowOf(prompt).getMessage().toString());
        // The negative button only dismisses the prompt; no activity is started.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(r).getNextStartedActivity());
        // Shows the prompt again so the positive button can be tested; it opens the system
        // location settings.
        prompt.show();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(r).getNextStartedActivity().getAction());
    }
}
