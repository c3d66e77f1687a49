/*
 * Helpers that put the Robolectric app into a known state for the driver-side tests. They fill the
 * UserVo application object as a signed-in driver, grant permissions, simulate a GPS fix and
 * dispatch touches to views. passengerFollows briefly swaps the signed-in user to a passenger,
 * sends a follow request from the booking screen and then restores the driver, so callers keep the
 * driver session. serverReply and first let tests read server state and the view tree directly.
 */
package tracker.eagle.mairaproject;

import static org.robolectric.Shadows.shadowOf;
import static tracker.eagle.mairaproject.LogInTest.waitForToast;

import android.Manifest;
import android.content.Context;
import android.location.*;
import android.os.SystemClock;
import android.view.*;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Shared by the driver-side tests: drawer, OfferRide, status polling, ride dialog, rejectApprov (waits: LogInTest). */
final class DriverSideSupport {

    private DriverSideSupport() {
    }

    /**
     * The Robolectric application is cast to UserVo; if the test app is set up with another class,
     * the cast throws ClassCastException.
     */
    static UserVo app() {
        return (UserVo) RuntimeEnvironment.getApplication();
    }

    /** The state a login of seed driver 1 leaves; server stand-in running; notifications allowed. */
    static UserVo signedInDriver() {
        TestServer.ensureStarted();
        UserVo vo = app();
        vo.userId = "1";
        vo.name = "Driver One";
        vo.phone = "03001111111";
        vo.imageUrl = "";
        // POST_NOTIFICATIONS is granted up front; the tests that check notifications rely on it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return vo;
    }

    /** Location granted and a last fix at the point. */
    static void locatedAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix is stamped with the current wall-clock time.
        fix.setTime(System.currentTimeMillis());
        // simulateLocation makes this fix the manager's last known GPS location.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    static List<Address> address(String line) {
        // Builds a one-line Address in the default locale, shaped like a single geocoder result.
        Address a = new Address(Locale.getDefault());
        a.setAddressLine(0, line);
        return Collections.singletonList(a);
    }

    /** A finger down and up at (x, y) of the view. */
    static void tap(View v, float x, float y) {
        // Both events share the down time t, and the up event comes 50 ms later. The main looper
        // is idled so that click handlers posted by the touch run before this returns.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The passenger asks the driver for a ride on the booking screen: "follow" after tapping the driver's
     * marker (which sets booking.selectedUserId), i.e. bookInPool {status Inprocess}.
     */
    static void passengerFollows(String passengerId, String driverId, String pickup, double lat, double lng) {
        UserVo vo = app();
        // The current user id is saved so the driver can be restored after the passenger's
        // request.
        String self = vo.userId;
        vo.userId = passengerId;
        ActivityController<booking> c = Robolectric.buildActivity(booking.class).setup();
        ShadowLooper.idleMainLooper();
        booking b = c.get();
        b.sourceInput.setText(pickup);
        b.destinationInput.setText(pickup + " drop");
        b.seatInput.setText("1");
        // Coordinates are set on the screen directly, with the drop point 0.05 degrees north-east
        // of the pickup. For example, a pickup at 33.60, 73.00 gives a drop at 33.65, 73.05.
        b.sourceLatitude = lat;
        b.sourceLongitude = lng;
        b.destinationLatitude = lat + 0.05;
        b.destinationLongitude = lng + 0.05;
        // selectedUserId is set the way a marker tap would set it, naming the driver the request
        // goes to.
        b.selectedUserId = driverId;
        b.followBtn.performClick();
        // Blocks until the confirmation toast shows, so the request is on the server before the
        // screen is torn down.
        waitForToast("Data Sent!");
        // The booking screen is taken to destroy first. Then the driver id is restored and the
        // toast history cleared, so the caller's toast checks start empty.
        c.pause().stop().destroy();
        vo.userId = self;
        ShadowToast.reset();
    }

    /** A server reply read directly, to check what the app's requests changed. */
    static String serverReply(String endpointAndQuery) throws Exception {
        // Reads the server URL plus the given path and query through a plain URL stream, apart
        // from the app, and decodes the whole body as UTF-8. The stream is closed even if reading
        // fails.
        try (InputStream in = new URL(UserVo.serverUrl + endpointAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The first view of the type in the tree, or null. */
    static <T extends View> T first(View root, Class<T> type) {
        // Searches depth-first in pre-order: the root is checked before its children, and children
        // are visited in index order.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof test in the loop condition ends the loop at once for a leaf view.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
