package tracker.eagle.mairaproject;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Shared by SplashAdsTest, HistoryTest, AddInPoolTest and EntryPointsTest: waiting, and a pool offered by form. */
final class EntryPointsSupport {
    private EntryPointsSupport() {
    }

    /** Server up; logged in as seed user 3 (the form-offer user here, so driver 1's pool stays as others left it). */
    static UserVo loggedIn() {
        TestServer.ensureStarted();
        UserVo user = (UserVo) RuntimeEnvironment.getApplication();
        user.userId = "3";
        user.phone = "03003333333";
        user.carBrand = "Suzuki";
        user.carNo = "SUS-333";
        user.carColor = "Grey";
        return user;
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

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** AddInPool's form filled and sent (J74); returns the screen once "Data Sent!" shows. */
    static AddInPool offer(String source, String destination) {
        AddInPool form = Robolectric.buildActivity(AddInPool.class).setup().get();
        form.source.setText(source);
        form.distination.setText(destination);
        form.seats.setText("3");
        form.price.setText("150");
        form.time.setText("9:5");
        form.midpoints.setText("Zero Point # Faizabad");
        form.findViewById(R.id.Register).performClick();
        waitForToast("Data Sent!");
        return form;
    }
}
