/*
 * Sets up the entry-point tests. loggedIn starts the server and fills the UserVo application
 * object as seed user 3 with a car. offer submits AddInPool's form and waits for the confirmation
 * toast before returning the screen. Callers run loggedIn before offer.
 */
package tracker.eagle.mairaproject;

import static tracker.eagle.mairaproject.LogInTest.waitForToast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by SplashAdsTest, HistoryTest, AddInPoolTest and EntryPointsTest: a pool offered by form (waits: LogInTest). */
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

    /** AddInPool's form filled and sent (J74); returns the screen once "Data Sent!" shows. */
    static AddInPool offer(String source, String destination) {
        AddInPool form = Robolectric.buildActivity(AddInPool.class).setup().get();
        form.source.setText(source);
        form.distination.setText(destination);
        form.seats.setText("3");
        form.price.setText("150");
        // The time is entered as 9:5 with no zero padding; HistoryTest expects that exact text
        // back in its rows.
        form.time.setText("9:5");
        form.midpoints.setText("Zero Point # Faizabad");
        form.findViewById(R.id.Register).performClick();
        // Waiting for the toast means the pool exists on the server before any caller searches for
        // it.
        waitForToast("Data Sent!");
        return form;
    }
}
