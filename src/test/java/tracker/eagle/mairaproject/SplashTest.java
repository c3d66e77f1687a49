/*
 * Checks Splash's start-up work under Robolectric with notifications allowed. A latestVersion of
 * 9.9 is saved in loginPrefs as newApp and posted as notification 101, while a latestVersion of 0
 * leaves newApp empty. The contact line shows contactNo. After 500 ms Splash opens OfferRide,
 * CameraActivity or booking according to the mode saved in loginPrefs. Fields set on the shared
 * UserVo application before start() are what Splash reads.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The Robolectric application cast to UserVo; its latestVersion, contactNo and adsFlag fields
     * are set before each start.
     */
    private UserVo user;

    @Before
    public void grantNotifications() {
        user = (UserVo) RuntimeEnvironment.getApplication();
        // Granting POST_NOTIFICATIONS before each test lets Splash's version notification be
        // posted.
        shadowOf(user).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private static Splash start() {
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    @Test
    public void newerVersionIsSavedAndNotified() {
        user.latestVersion = "9.9";
        start();
        assertEquals("9.9", LogInTest.loginPrefs().getString("newApp", null));
        Notification notice = LogInTest.notification(101);
        assertEquals("KarPool", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("KarPool new Version is available", notice.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("KarPool", notice.getChannelId());
        // A LogIn started afterwards shows its newapp view.
        assertEquals(View.VISIBLE, LogInTest.start().newapp.getVisibility());

        user.latestVersion = "0";
        start();
        // A latestVersion of 0 stores newApp as an empty string rather than leaving it unset.
        assertEquals("", LogInTest.loginPrefs().getString("newApp", null));
    }

    @Test
    public void contactLineShowsTheContactNumber() {
        // While contactNo is unset, the line ends in the text null.
        assertEquals("Contact No:null", start().contactView.getText().toString());
        user.contactNo = "0511234567";
        assertEquals("Contact No:0511234567", start().contactView.getText().toString());
    }

    @Test
    public void withoutAdsMovesOnToOfferRideWhenCarSharingIsSaved() {
        LogInTest.loginPrefs().edit().putBoolean("saveMode", true).commit();
        user.adsFlag = "0";
        Splash splash = start();
        assertEquals(View.GONE, splash.retryButton.getVisibility());
        assertFalse(splash.getActionBar().isShowing());
        // Nothing has started yet, so the move to the next screen is delayed; the looper must
        // advance 500 ms before OfferRide starts.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(OfferRide.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedModeChoosesTheNextScreen() {
        LogInTest.loginPrefs().edit().putBoolean("saveCameraMode", true).commit();
        Splash camera = start();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(CameraActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());

        LogInTest.loginPrefs().edit().clear().commit();
        Splash neither = start();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // With the prefs cleared, neither mode is saved, so booking is the fallback.
        assertEquals(booking.class.getName(), shadowOf(neither).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedAppNotificationOpensLogIn() throws Exception {
        user.latestVersion = "9.9";
        start();
        PendingIntent tap = LogInTest.notification(101).contentIntent;
        // Sending the notification's PendingIntent opens LogIn carrying the notification's title
        // and text, plus a deviceId extra of 0.
        tap.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogIn.class.getName(), opened.getComponent().getClassName());
        assertEquals("KarPool", opened.getStringExtra("notify_title"));
        assertEquals("KarPool new Version is available", opened.getStringExtra("notify_content"));
        assertEquals("0", opened.getStringExtra("deviceId"));
    }
}
