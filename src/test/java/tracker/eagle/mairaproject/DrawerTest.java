/*
 * Checks the navigation shared by BaseActivity screens, with rejectApprov as the host. The home
 * button toggles the drawer, and each drawer row or options-menu item starts its screen and
 * finishes the current one. Back closes an open drawer first, then needs a second press within
 * three seconds to leave. Every case opens a fresh signed-in screen through open(), and next()
 * reads the class name of the activity the screen asked to start.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tracker.eagle.mairaproject.DriverSideSupport.signedInDriver;

import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J12-J14 on rejectApprov, one of the screens built on BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Driver 1 is signed in before the screen is built. The main looper is idled so that work
     * posted during setup has run before the test touches the views.
     */
    private static rejectApprov open() {
        signedInDriver();
        rejectApprov a = Robolectric.buildActivity(rejectApprov.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Consumes the next started intent, so each call returns a different one. If the screen
     * started nothing, the null intent makes this throw NullPointerException.
     */
    private static String next(BaseActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeTogglesTheDrawerAndAnItemOpensItsScreen() {
        // Drawer row i must open screens[i]. A new screen is opened for each row because the click
        // finishes the current one.
        Class<?>[] screens = {UpdateUser.class, booking.class, OfferRide.class, rejectApprov.class, ViewDetail.class};
        for (int item = 0; item < screens.length; item++) {
            rejectApprov a = open();
            ListView list = a.drawerList;
            // The drawer list is half the display width, e.g. 540 px on a 1080 px wide display.
            assertEquals(a.getResources().getDisplayMetrics().widthPixels / 2, list.getLayoutParams().width);
            shadowOf(a).clickMenuItem(android.R.id.home);
            assertTrue(DrawerLayout.m(list));
            ShadowLooper.idleMainLooper();
            String title = list.getAdapter().getItem(item).toString();
            // performItemClick takes the row view, its position and its id; here position and id
            // are both the row index.
            list.performItemClick(list.getChildAt(item), item, item);
            // The row's title is the assertion message, so a failure names the row that opened the
            // wrong screen.
            assertEquals(title, screens[item].getName(), next(a));
            assertTrue(a.isFinishing());
            assertFalse(DrawerLayout.m(list));
            // selectedDrawerItem is static on BaseActivity, so the clicked index outlives the
            // finished screen, and the list's checked row follows it.
            assertEquals(item, BaseActivity.selectedDrawerItem);
            assertTrue(list.isItemChecked(item));
        }
        // Two home clicks in a row return the drawer to its starting state.
        rejectApprov a = open();
        shadowOf(a).clickMenuItem(android.R.id.home);
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertFalse(DrawerLayout.m(a.drawerList));
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        int[] items = {R.id.action_booking, R.id.action_offerbooking, R.id.action_ridReject, R.id.action_viewDetail};
        Class<?>[] screens = {booking.class, OfferRide.class, rejectApprov.class, ViewDetail.class};
        for (int i = 0; i < items.length; i++) {
            rejectApprov a = open();
            assertTrue(shadowOf(a).clickMenuItem(items[i]));
            assertTrue(a.isFinishing());
            assertEquals(screens[i].getName(), next(a));
        }
    }

    @Test
    public void backClosesTheDrawerThenLeavesOnlyWhenPressedTwiceWithinThreeSeconds() {
        rejectApprov a = open();
        shadowOf(a).clickMenuItem(android.R.id.home);
        // With the drawer open, the first Back only closes it and does not count toward leaving.
        a.onBackPressed();
        assertFalse(DrawerLayout.m(a.drawerList));
        assertFalse(a.isFinishing());
        // The first Back with the drawer closed shows the hint toast and opens the three-second
        // window.
        a.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);   // the window closes
        // The toast history is cleared so the next check sees a toast shown after the window
        // closed, not the earlier one.
        ShadowToast.reset();
        a.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        // A second press inside the new window finishes the screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
