/*
 * Builds server state and device state for the tracking tests without going through any screen.
 * Every server helper goes through one POST routine that first makes sure the test server is
 * running, then parses the JSON reply for an id or a data array. The device helpers act on the
 * Robolectric application, its location manager, its package manager and the local points
 * database. A booked ride takes three server calls that must run in order: the driver's pool, the
 * passenger's booking, then the driver's accept.
 */
package tracker.eagle.mairaproject;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import androidx.activity.result.MultiRoleHelper;
import app.ride.LocationRecord;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/** Shared by the tracking-screen tests: direct calls to the server stand-in, location fixes (waits: LogInTest). */
final class TrackingSupport {
    /**
     * Each array is a {latitude, longitude} pair in degrees. Index 0 is always the latitude and
     * index 1 the longitude, in bookedRide and in north alike.
     */
    static final double[] PICK = {33.6844, 73.0479}, DROP = {33.7000, 73.0600};
    /**
     * The counter is seeded from the clock so that each JVM run starts at a different number. With
     * a seed of 41, the first newUser phone is "0399" + (1000000 + 42) = "03991000042".
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    /** POSTs the JSON (style B) or, for null, the query (style A); returns the reply. */
    static String call(String endpoint, JSONObject json) throws Exception {
        TestServer.ensureStarted();
        // Each call opens its own connection. For a null body it still POSTs an empty body, so
        // style-A parameters must already be in the endpoint's query string.
        HttpURLConnection conn = (HttpURLConnection) new URL(UserVo.serverUrl + endpoint).openConnection();
        // setDoOutput makes HttpURLConnection send the request as a POST.
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = conn.getOutputStream()) {
            out.write((json == null ? "" : json.toString()).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status. A failing endpoint therefore
        // fails the test instead of returning an error body.
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static JSONArray rows(String endpointWithQuery) throws Exception {
        // The reply must be a JSON object with a "data" array. Otherwise this throws
        // JSONException.
        return new JSONObject(call(endpointWithQuery, null)).getJSONArray("data");
    }

    /** POSTs the pairs as one JSON object; returns the id the server gives. */
    static String id(String endpoint, Object... kv) throws Exception {
        JSONObject o = new JSONObject();
        // The arguments must alternate a String key and its value. An odd count throws
        // ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException. A
        // repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        // A reply without an "id" throws JSONException.
        return new JSONObject(call(endpoint, o)).getString("id");
    }

    static String newUser(String name) throws Exception {
        // Every user gets password "1" and icon "Car". Only the phone number changes from one call
        // to the next.
        return id("addUser.php", "userName", name, "phoneNo", "0399" + (1_000_000 + PHONES.incrementAndGet()), "password", "1", "icon", "Car");
    }

    /** A new driver's pool PICK to DROP and a new passenger's Booked booking on it: {driver, passenger, pool}. */
    static String[] bookedRide(String midLatLngs) throws Exception {
        String driver = newUser("Driver"), passenger = newUser("Rider");
        // The pool has 3 seats at price 100 from PICK to DROP. midLatLngs is sent unchanged as
        // Midlatlngs.
        String pool = id("addInPool.php", "userId", driver, "source", "Saddar", "distination", "Blue Area", "seats", "3",
                "price", "100", "time", "9:5", "latitude", PICK[0], "longitude", PICK[1], "dlatitude", DROP[0],
                "dlongitude", DROP[1], "Midlatlngs", midLatLngs);
        // The passenger's booking names the driver as bindUserId and starts as Inprocess. It must
        // exist before the accept below.
        id("bookInPool.php", "userId", passenger, "bindUserId", driver, "status", "Inprocess", "source", "Saddar",
                "distination", "Blue Area", "latitude", PICK[0], "longitude", PICK[1], "dlatitude", DROP[0], "dlongitude", DROP[1]);
        // The accept is sent from the driver's side and names the passenger as bindUserId.
        id("updateInPool.php", "flage", "accept", "userId", driver, "bindUserId", passenger);
        return new String[] {driver, passenger, pool};
    }

    /** The driver's upload of one point (speed in m/s). */
    static void upload(String[] ride, double lat, double lng, double speed) throws Exception {
        // ride[0] (the driver) is sent as DeviceId and ride[2] (the pool) as poolId. dTime is
        // wall-clock milliseconds.
        id("addCoordinates.php", "Latitude", lat, "Longitude", lng, "DeviceId", ride[0], "Speed", speed,
                "dTime", System.currentTimeMillis(), "poolId", ride[2]);
    }

    /** As after login (and ViewDetail / rejectApprov for the bound users), with location and notifications granted. */
    static void login(String userId, String... bound) {
        TestServer.ensureStarted();
        // This cast needs the Robolectric application to be UserVo.
        UserVo user = (UserVo) RuntimeEnvironment.getApplication();
        user.userId = userId;
        // The ids are copied into an ArrayList because Arrays.asList alone is fixed-size. Code
        // under test can then add or remove bound ids.
        user.bindUserIds = new ArrayList<>(Arrays.asList(bound));
        shadowOf(user).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.POST_NOTIFICATIONS");
    }

    /** A GPS fix delivered through Android's LocationManager (speed in m/s), a second after the last one. */
    static void fix(double lat, double lng, float speed) {
        // Advancing the main looper by one second first runs any pending main-thread work. It also
        // makes consecutive fixes at least a second apart in SystemClock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setSpeed(speed);
        l.setTime(System.currentTimeMillis());
        // Both timestamps are taken after that advance, so each fix carries the advanced clocks.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // Idling again delivers the fix to listeners on the main looper before this returns.
        ShadowLooper.idleMainLooper();
    }

    /** A maps app that answers https ACTION_VIEW intents. */
    static void installMapsApp() {
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // IfNotPresent lets a test call this twice without adding the activity twice.
        pm.addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents passed to startActivity carry CATEGORY_DEFAULT, so without this
        // category the filter would never match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(maps, filter);
    }

    /** One point dated now in the local points database. */
    static void storeToday(double lat) {
        MultiRoleHelper db = new MultiRoleHelper((Context) RuntimeEnvironment.getApplication());
        LocationRecord today = new LocationRecord();
        today.latitude = lat;
        // Only latitude and editTime are set, with editTime in the default time zone. The other
        // fields keep their defaults.
        today.editTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        db.A();
        db.x(today);
        db.o();
    }

    /** The point metres north of p. */
    static double north(double[] p, double metres) {
        // A degree of latitude is about 111,195 m, on a 6,371 km mean Earth radius. For example,
        // north(PICK, 100) = 33.6844 + 100/111195 ≈ 33.68530. Only the latitude is returned, and
        // the longitude stays p[1].
        return p[0] + metres / 111_195.0;
    }
}
