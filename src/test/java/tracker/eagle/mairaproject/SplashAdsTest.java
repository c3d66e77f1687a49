/*
 * Runs Splash with ads switched on through the application's adsFlag and a mode flag saved in
 * loginPrefs; the first ad load fails, so Splash shows its retry toast. The tests then check that
 * the retry and continue buttons appear in turn, and which activity continue opens for each saved
 * mode.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashAdsTest {

    /** Splash with ads on and the given saved mode; returns once the first ad load has failed. */
    private static Splash adsOn(String savedMode) {
        UserVo app = (UserVo) RuntimeEnvironment.getApplication();
        app.adsFlag = "1";
        // commit writes synchronously, so the flag is already stored when Splash is built on the
        // next line.
        app.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit().putBoolean(savedMode, true).commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        LogInTest.waitForToast("Please Retry to Watch ad..");
        return splash;
    }

    private static String next(Splash splash) {
        splash.continueButton.performClick();
        assertTrue(splash.isFinishing());
        // Continue must both finish Splash and start the next screen, whose class name is
        // returned.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void j9_noAdSoRetryThenContinueMovesOnBySavedMode() {
        Splash splash = adsOn("saveMode");
        assertEquals(View.VISIBLE, splash.retryButton.getVisibility());
        assertEquals(View.GONE, splash.continueButton.getVisibility());
        // Clearing the toasts makes sure the next wait sees the toast from the retry, not the one
        // left from the first failed load.
        ShadowToast.reset();
        splash.retryButton.performClick();
        LogInTest.waitForToast("Please Retry to Watch ad..");
        // One retry is counted, and only after it does continue become visible.
        assertEquals(1, splash.counter);
        assertEquals(View.VISIBLE, splash.continueButton.getVisibility());
        assertEquals(OfferRide.class.getName(), next(splash));
    }

    @Test
    public void continueGoesToCameraInCameraModeElseToBooking() {
        assertEquals(CameraActivity.class.getName(), next(adsOn("saveCameraMode")));
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit().clear().commit();
        // After the clear, "none" sets neither saveMode nor saveCameraMode, so continue falls back
        // to booking.
        assertEquals(booking.class.getName(), next(adsOn("none")));
    }
}
