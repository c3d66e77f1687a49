/*
 * Robolectric tests that drive the LogIn screen through its views and check what it starts,
 * toasts, notifies and stores in loginPrefs. Logging in posts to UserVo.serverUrl from a
 * background task, so a test server is made ready before every test. The static helpers here are
 * shared with the other test classes: start grants permissions and builds the activity, tapLogIn
 * fills the fields and clicks, and waitFor is the one place that waits for background results to
 * reach the main looper. Tests that change the static server URL or the network restore or scope
 * that change themselves.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogInTest {

    /**
     * Runs before every test so that a login in any test reaches the test server.
     */
    @Before
    public void startServer() {
        TestServer.ensureStarted();
    }

    /**
     * Idles the main looper until done holds (AsyncTasks work on real threads, results land there), 15 s at most;
     * idles once more after, for what the last result posted. The one wait of all the tests.
     */
    public static void waitFor(BooleanSupplier done) {
        // The deadline is 15,000 ms from now. Once the clock passes it, the assert in the loop
        // fails, and its message carries the latest toast so the failure shows what the screen
        // last reported.
        long end = System.currentTimeMillis() + 15_000;
        // Idles first so that a result already posted is seen without sleeping even once.
        ShadowLooper.idleMainLooper();
        while (!done.getAsBoolean()) {
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            // Sleeps 20,000,000 ns, that is 20 ms, between polls, which gives the worker thread
            // time to run instead of spinning the loop.
            LockSupport.parkNanos(20_000_000L);
            ShadowLooper.idleMainLooper();
        }
        // This final idle runs whatever the result's handler posted in turn, for example a toast
        // queued after the activity start that ended the wait.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Compares the latest toast exactly, spaces included. If that text is already the latest
     * toast, the wait returns at once, which is why a test resets toasts before repeating an
     * attempt.
     */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** LogIn as after the first run: one of its six permissions and notifications granted. */
    public static LogIn start() {
        // Granting these before the activity is built means a tap on the login button goes ahead
        // instead of requesting permissions with code 10.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // setup runs create, start, resume and visible, so the returned activity's views are laid
        // out and clickable.
        return Robolectric.buildActivity(LogIn.class).setup().get();
    }

    /**
     * Writes straight into the activity's phone and pass fields, then clicks the logIn button the
     * way a user would.
     */
    public static void tapLogIn(LogIn activity, String phone, String password) {
        activity.phone.setText(phone);
        activity.pass.setText(password);
        activity.findViewById(R.id.logIn).performClick();
    }

    /** Logs in from a fresh LogIn, waits for Splash and returns the filled UserVo. */
    public static UserVo logInAs(String phone, String password) {
        LogIn activity = start();
        tapLogIn(activity, phone, password);
        // The request completes on another thread; the wait ends as soon as LogIn has asked to
        // start any activity, and the next line checks that it was Splash.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Splash.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The application object is the UserVo that the login fills, so casting the context gives
        // the logged-in user's fields.
        return (UserVo) activity.getApplicationContext();
    }

    /**
     * Returns the notification posted with this id, or null when there is none, which the
     * OfferRide refusal test relies on.
     */
    static Notification notification(int id) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getNotification(id);
    }

    /**
     * Mode 0 is MODE_PRIVATE. The name must match the file that LogIn writes, or every prefs
     * assertion reads an empty file.
     */
    static SharedPreferences loginPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0);
    }

    @Test
    public void startsWithPhonePasswordAndLoginButton() {
        // Built without start, so no permissions are granted; this test checks only the layout.
        LogIn activity = Robolectric.buildActivity(LogIn.class).setup().get();
        EditText phone = activity.findViewById(R.id.CellNo);
        EditText password = activity.findViewById(R.id.password);
        Button login = activity.findViewById(R.id.logIn);
        assertNotNull(phone);
        assertNotNull(password);
        assertEquals(View.VISIBLE, login.getVisibility());
        // The activity's phone and pass fields must be the same views as CellNo and password,
        // because tapLogIn writes through the fields.
        assertEquals(phone, activity.phone);
        assertEquals(password, activity.pass);
    }

    @Test
    public void logInWithSeedDriverOpensSplashAndFillsUserVo() {
        LogIn activity = start();
        // The number is typed with a space, yet the user is found and UserVo.phone ends up without
        // it.
        tapLogIn(activity, "0300 1111111", "1111");
        // The progress dialog is already showing when the click returns, before any reply has
        // arrived.
        assertTrue(activity.progressDialog.isShowing());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Splash.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // By the time Splash is requested, LogIn is finishing and has dismissed its dialog.
        assertTrue(activity.isFinishing());
        assertFalse(activity.progressDialog.isShowing());
        UserVo user = (UserVo) activity.getApplicationContext();
        assertEquals("1", user.userId);
        assertEquals("Driver One", user.name);
        assertEquals("03001111111", user.phone);
        assertEquals("ABC-111", user.carNo);
        assertEquals("Car", user.vehicleType);
        assertEquals("AC", user.features);
        assertEquals("0", user.adsFlag);
    }

    @Test
    public void unknownAndSuspendedUsersAreToldAndNotified() {
        LogIn activity = start();
        tapLogIn(activity, "03009999999", "1111");
        // An unknown number gives a toast and notification 1, and tapping that notification
        // reopens LogIn.
        waitForToast(" Not a Registered User... ");
        Notification notice = notification(1);
        assertEquals("Not a Registered User", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(LogIn.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());

        // A suspended account reuses notification id 1, replacing the first one. Neither case
        // starts another activity or finishes LogIn.
        tapLogIn(activity, "03003333333", "3333");
        waitForToast("Your account has been suspended,due to rule violation! ");
        assertEquals("Your account has been suspended", notification(1).extras.getString(Notification.EXTRA_TITLE));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Resetting sets the toast count to zero, so the wait below ends only on a toast from this
        // third attempt, which shows that a repeated login from the same activity still runs.
        ShadowToast.reset();
        tapLogIn(activity, "03009999999", "1111");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(" Not a Registered User... ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionsNetworkOrServerNoLoginHappens() throws Exception {
        // With nothing granted, the tap only requests permissions with code 10, and no progress
        // dialog is ever created.
        LogIn activity = Robolectric.buildActivity(LogIn.class).setup().get();
        tapLogIn(activity, "03001111111", "1111");
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(activity.progressDialog);

        // With SEND_SMS granted, the next tap gets past the permission check to the network
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        String serverUrl = UserVo.serverUrl;
        // Port 0 makes the OS pick a free port. The socket is closed when this block ends, so the
        // URL built from it points at a port with nothing listening and the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            URI url = URI.create(serverUrl);
            // Keeps the host and path of the real URL and replaces only the port.
            UserVo.serverUrl = "http://" + url.getHost() + ":" + closed.getLocalPort() + url.getPath();
        }
        try {
            tapLogIn(activity, "03001111111", "1111");
            // String.valueOf turns a missing toast into "null", so startsWith cannot throw while
            // no toast has been shown yet.
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("------------web on post error---------"));
        } finally {
            // UserVo.serverUrl is static, so it is restored in finally; left at the closed port,
            // it would break every later test in the same JVM.
            UserVo.serverUrl = serverUrl;
        }

        // Keeps the dialog from the failed attempt to prove that the offline tap below creates no
        // new one.
        ProgressDialog lastDialog = activity.progressDialog;
        // A null active network makes LogIn's connectivity check fail, and the toast appears
        // synchronously with no wait.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tapLogIn(activity, "03001111111", "1111");
        assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
        assertSame(lastDialog, activity.progressDialog);
    }

    @Test
    public void rememberMeFillsTheNextLogIn() {
        LogIn activity = start();
        // Ticking remember-me before logging in makes the login store the user's id and name in
        // loginPrefs.
        activity.saveLoginCheckBox.performClick();
        tapLogIn(activity, "03002222222", "2222");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("2", loginPrefs().getString("userId", null));
        assertEquals("Passenger Two", loginPrefs().getString("userName", null));

        // A new LogIn reads loginPrefs during setup and prefills both fields and the checkbox.
        LogIn next = Robolectric.buildActivity(LogIn.class).setup().get();
        assertEquals("03002222222", next.phone.getText().toString());
        assertEquals("2222", next.pass.getText().toString());
        assertTrue(next.saveLoginCheckBox.isChecked());
    }

    @Test
    public void logInWithoutRememberMeClearsSavedPrefs() {
        LogIn activity = start();
        // cb_sm writes saveMode as soon as it is clicked, before any login. The login without
        // remember-me then leaves loginPrefs completely empty, saveMode included.
        activity.cb_sm.performClick();
        assertTrue(loginPrefs().getBoolean("saveMode", false));
        tapLogIn(activity, "03001111111", "1111");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(loginPrefs().getAll().isEmpty());
    }

    @Test
    public void modeBoxesExcludeEachOtherAndAreSaved() {
        LogIn activity = start();
        activity.cb_sm.performClick();
        assertEquals("yes", loginPrefs().getString("mode", null));
        // cb_sm and cb_cm exclude each other: ticking cb_cm unticks cb_sm and rewrites its keys to
        // false and "" in the same click.
        activity.cb_cm.performClick();
        assertFalse(activity.cb_sm.isChecked());
        assertFalse(loginPrefs().getBoolean("saveMode", true));
        assertEquals("", loginPrefs().getString("mode", null));
        assertTrue(loginPrefs().getBoolean("saveCameraMode", false));
        assertEquals("yes", loginPrefs().getString("cameramode", null));

        // A new LogIn restores cb_cm from saveCameraMode, and unticking it clears both camera
        // keys.
        LogIn next = Robolectric.buildActivity(LogIn.class).setup().get();
        assertTrue(next.cb_cm.isChecked());
        assertFalse(next.cb_sm.isChecked());
        next.cb_cm.performClick();
        assertFalse(loginPrefs().getBoolean("saveCameraMode", true));
        assertEquals("", loginPrefs().getString("cameramode", null));
    }

    @Test
    public void signUpOpensAddUserOnlyOnline() {
        LogIn activity = start();
        // When online, sign_up starts AddUser and finishes LogIn.
        activity.sign_up.performClick();
        assertEquals(AddUser.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second activity, this time with the network removed; the click only shows a toast and
        // starts nothing.
        LogIn offline = start();
        shadowOf(offline.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        offline.sign_up.performClick();
        assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void newVersionButtonShowsOnlyWithNewApp() {
        // With no newApp entry in loginPrefs, the newapp button is GONE; once a value such as
        // "2.0" is stored, it is visible.
        assertEquals(View.GONE, start().newapp.getVisibility());
        // commit writes synchronously, so the next LogIn reads the value during its setup.
        loginPrefs().edit().putString("newApp", "2.0").commit();
        LogIn activity = start();
        assertEquals(View.VISIBLE, activity.newapp.getVisibility());
        activity.newapp.performClick();
        assertEquals(" Working on it!. ", ShadowToast.getTextOfLatestToast());
    }
}
