package tracker.eagle.mairaproject;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.Address;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Shared by the driver-side tests (drawer, OfferRide, status polling, ride dialog, rejectApprov). */
final class DriverSideSupport {

    private DriverSideSupport() {
    }

    static UserVo app() {
        return (UserVo) RuntimeEnvironment.getApplication();
    }

    /** The app state a login leaves behind, for seed user 1 (driver), with the server stand-in running. */
    static UserVo signedInDriver() {
        TestServer.ensureStarted();
        UserVo vo = app();
        vo.userId = "1";
        vo.name = "Driver One";
        vo.phone = "03001111111";
        vo.imageUrl = "";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return vo;
    }

    /** "title / text" of the app notification with this id, or null. */
    static String notification(int id) {
        Notification n = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** Location granted and a last fix at the given point. */
    static void locatedAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
    }

    /** A reverse-geocoded address whose line has the given comma-separated parts. */
    static List<Address> address(String line) {
        Address a = new Address(Locale.getDefault());
        a.setAddressLine(0, line);
        return Collections.singletonList(a);
    }

    /** A finger down and up at (x, y) of the view. */
    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper until the condition holds (background tasks run meanwhile), at most 15 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The passenger asks driverId for a ride on the booking screen: "follow" after the driver's marker was
     * tapped (which sets booking.fareText). Sends bookInPool {status Inprocess}.
     */
    static void passengerFollows(String passengerId, String driverId, String pickup, double lat, double lng) {
        UserVo vo = app();
        String self = vo.userId;
        vo.userId = passengerId;
        ActivityController<booking> c = Robolectric.buildActivity(booking.class).setup();
        ShadowLooper.idleMainLooper();
        booking b = c.get();
        b.sourceInput.setText(pickup);
        b.destinationInput.setText(pickup + " drop");
        b.seatInput.setText("1");
        b.sourceLongitude = lat;
        b.destinationLatitude = lng;
        b.destinationLongitude = lat + 0.05;
        b.currentLatitude = lng + 0.05;
        b.fareText = driverId;
        b.followBtn.performClick();
        waitForToast("Data Sent!");
        c.pause().stop().destroy();
        vo.userId = self;
        ShadowToast.reset();
    }

    /** A server reply read directly, to check what the app's requests changed. */
    static String serverReply(String endpointAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(UserVo.serverUrl + endpointAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** The first descendant TextView showing exactly this text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
