/*
 * Sets up the passenger-side flows in Robolectric. prepare turns the shared UserVo application
 * into a given user with a GPS fix, and openBooking starts booking with a fixed geocoder answer.
 * The ride helpers chain real screens through the test server: a driver offers a ride, then a
 * passenger searches, books or requests one. Each helper waits for the server reply through a
 * toast or a visible change, because the requests answer off the main thread. Order matters: the
 * driver must offer before the passenger searches, and prepare is called again to switch users.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tracker.eagle.mairaproject.LogInTest.waitFor;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import mapmodel.MarkerDelegate;
import java.util.Collections;
import java.util.Locale;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Shared by the passenger-side tests (booking, ViewDetail, chat): server, login state, location fix, list rows. */
final class BookingHelpers {
    /**
     * Driver and passenger both get this one fix, so the search runs at the exact point of the
     * offer.
     */
    static final double LAT = 33.6844, LNG = 73.0479;

    private BookingHelpers() {
    }

    /** Server up; logged in as the given seed user; location on with a fix at (LAT, LNG); all permissions granted. */
    static UserVo prepare(String userId, String phone) {
        TestServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // The Application is the UserVo, so the userId and phone set here are what the screens
        // read as the logged-in user.
        UserVo user = (UserVo) app;
        user.userId = userId;
        user.phone = phone;
        LocationManager lm = app.getSystemService(LocationManager.class);
        // GPS is enabled and given a last known location, so screens asking for a fix get one at
        // once without waiting for an update.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return user;
    }

    /** The geocoder answers every point with "area, city, state, country". */
    static void address(Geocoder geocoder, String line) {
        Address a = new Address(Locale.getDefault());
        a.setAddressLine(0, line);
        // The fixed answer applies to every coordinate, so booking's address text is always this
        // line.
        shadowOf(geocoder).setFromLocation(Collections.singletonList(a));
    }

    /** booking created, its geocoder answering, then started: the map comes ready and takes the fix (J30). */
    static booking openBooking() {
        ActivityController<booking> c = Robolectric.buildActivity(booking.class).create();
        // The answer is set after create, once booking has built its geocoder, and before start,
        // when the fix is taken and looked up.
        address(c.get().geocoder, "Blue Area, Islamabad, ICT, Pakistan");
        c.start().postCreate(null).resume().visible();
        // Runs work posted to the main thread during start-up before the screen is handed back.
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /** Driver 1 offers a ride from his fix at (LAT, LNG) through OfferRide (J20), so that a search near it finds it. */
    static void offerRideAsDriver() {
        prepare("1", "03001111111");
        ActivityController<OfferRide> c = Robolectric.buildActivity(OfferRide.class).setup();
        OfferRide offer = c.get();
        ShadowLooper.idleMainLooper();
        type(offer.sourceField, "Blue Area");
        type(offer.destinationField, "Saddar");
        type(offer.seatField, "3");
        type(offer.priceField, "150");
        // OfferRide's time field is static, and the time is typed unpadded as 9:5.
        type(OfferRide.selectedTimeField, "9:5");
        offer.offerButton.performClick();
        waitFor(() -> "Data Sent!".equals(ShadowToast.getTextOfLatestToast()));
        // The driver screen is torn down before prepare switches to the passenger, so it never
        // runs with the passenger's id.
        c.pause().stop().destroy(); // its status polling ends with it
    }

    /** Driver 1 offers a ride at the fix (J20); the passenger opens booking there, types a drop and finds rides (J33). */
    static booking findRideNearDriver() {
        offerRideAsDriver();
        // The same application object is reused, so the driver's id and phone are overwritten
        // here.
        prepare("2", "03002222222");
        booking b = openBooking();
        b.destinationInput.setText("Saddar");
        b.findRideButton.performClick();
        assertEquals("Your request is being processed..", ShadowToast.getTextOfLatestToast());
        assertEquals("Please Wait.....", shadowOf(b.progressDialog).getMessage().toString());
        // Markers appear only after the search reply, so their presence shows the reply has
        // arrived.
        waitFor(() -> !b.googleMap.getMarkers().isEmpty());
        return b;
    }

    static MarkerDelegate driverMarker(booking b, String driverId) {
        for (MarkerDelegate m : b.googleMap.getMarkers()) {
            // Tags of another type or with another id are skipped, and the first match wins.
            if (m.getTag() instanceof UserVo && driverId.equals(((UserVo) m.getTag()).userId)) {
                return m;
            }
        }
        throw new AssertionError("no marker for driver " + driverId);
    }


    /** Passenger 2 books driver 1's ride: J33 search, J34 marker tap, J35 follow with one male seat. */
    static booking bookWithDriverOne() {
        booking b = findRideNearDriver();
        b.googleMap.performMarkerClick(driverMarker(b, "1"));
        // One tap adds one seat before following.
        b.incSeatButton.performClick();
        b.followBtn.performClick();
        waitFor(() -> "Data Sent!".equals(ShadowToast.getTextOfLatestToast()));
        return b;
    }

    /** Passenger 2 finds no Boat and sends an open request instead (J36). */
    static booking requestRide() {
        prepare("2", "03002222222");
        booking b = openBooking();
        // Child 11 is the vehicle row the method note calls Boat. getChildAt returns null when
        // fewer than twelve rows are laid out, and the click then throws.
        b.vehicleRecycler.getChildAt(11).performClick();
        b.destinationInput.setText("Saddar");
        b.findRideButton.performClick();
        // The request button becomes visible only after the search reply, when no matching ride
        // was found.
        waitFor(() -> b.bookRequestButton.getVisibility() == View.VISIBLE);
        b.bookRequestButton.performClick();
        // The confirmation dialog's positive button sends the open request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Data Sent!".equals(ShadowToast.getTextOfLatestToast()));
        return b;
    }

    /** The list's first row whose text view shows the text, once the list request has answered. */
    static View waitForRow(ListView list, int textId, String text) {
        // A one-element array lets the lambda store the row, because captured locals must be
        // effectively final.
        View[] found = new View[1];
        waitFor(() -> {
            // Measuring and laying out at 480 by 4000 pixels makes the ListView create its child
            // rows without a window; the tall height lets many rows exist at once.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(textId);
                // The null check keeps the first matching row, even when later rows or later polls
                // match as well.
                if (found[0] == null && t != null && text.equals(t.getText().toString())) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void type(EditText field, String text) {
        field.setText(text);
    }
}
