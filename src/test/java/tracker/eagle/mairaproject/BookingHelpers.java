package tracker.eagle.mairaproject;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Shared by the passenger-side tests (booking, ViewDetail, chat): server, login state, location fix, waiting. */
final class BookingHelpers {
    static final double LAT = 33.6844, LNG = 73.0479;

    private BookingHelpers() {
    }

    /** Server up; logged in as the given seed user; location on with a fix at (LAT, LNG); all permissions granted. */
    static UserVo prepare(String userId, String phone) {
        TestServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        UserVo user = (UserVo) app;
        user.userId = userId;
        user.phone = phone;
        LocationManager lm = app.getSystemService(LocationManager.class);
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
        shadowOf(geocoder).setFromLocation(Collections.singletonList(a));
    }

    /** booking created, its geocoder answering, then started: the map comes ready and takes the fix (J30). */
    static booking openBooking() {
        ActivityController<booking> c = Robolectric.buildActivity(booking.class).create();
        address(c.get().geocoder, "Blue Area, Islamabad, ICT, Pakistan");
        c.start().postCreate(null).resume().visible();
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /** Driver 1 offers a ride from his fix at (LAT, LNG) through OfferRide (J20), so that a search near it finds it. */
    static void offerRideAsDriver() {
        prepare("1", "03001111111");
        OfferRide offer = Robolectric.buildActivity(OfferRide.class).setup().get();
        ShadowLooper.idleMainLooper();
        type(offer.sourceField, "Blue Area");
        type(offer.destinationField, "Saddar");
        type(offer.seatField, "3");
        type(offer.priceField, "150");
        type(OfferRide.selectedTimeField, "9:5");
        offer.offerButton.performClick();
        waitFor(() -> "Data Sent!".equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(EditText field, String text) {
        field.setText(text);
    }

    /** Idles the main looper until the condition holds (AsyncTask results land there), at most 10 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
