/*
 * Runs one of two jobs on a host activity, chosen by selector. With 0 it brings the drawer
 * toggle's arrow progress and label in line with whether the START drawer reports open. Any other
 * value only clears activity.exitPressed.
 */
package app.ride;

import android.util.Log;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import tracker.eagle.mairaproject.BaseActivity;

/** Syncs the drawer toggle icon with the drawer state, or resets the exit-pressed flag. */
public final class DrawerSyncRunnable implements Runnable {

    private final int selector;
    private final BaseActivity target;

    public DrawerSyncRunnable(BaseActivity target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void run() {
        BaseActivity activity = target;
        switch (selector) {
            case 0:
                DrawerToggleHelper toggle = activity.drawerToggle;
                DrawerLayout drawer = toggle.drawerLayout;
                View leftDrawer = drawer.d(GravityCompat.START);
                // A missing START drawer view counts as closed.
                boolean leftOpen = leftDrawer != null ? DrawerLayout.m(leftDrawer) : false;
                // Only the end values 1 or 0 are passed, so the arrow snaps to a state instead of
                // resting mid-way.
                toggle.setProgress(leftOpen ? 1f : 0f);

                View leftDrawerCheck = drawer.d(GravityCompat.START);
                boolean leftOpenCheck = leftDrawerCheck != null ? DrawerLayout.m(leftDrawerCheck) : false;
                // The label names the next action: an open drawer gets closeDrawerRes, a closed
                // one openDrawerRes.
                int nextLabel = leftOpenCheck ? toggle.closeDrawerRes : toggle.openDrawerRes;

                // warned makes this log line appear at most once per toggle object.
                if (!toggle.warned && !toggle.delegate.l()) {
                    Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                    toggle.warned = true;
                }
                toggle.delegate.g(toggle.arrowDrawable, nextLabel);
                break;
            default:
                activity.exitPressed = false;
                break;
        }
    }
}
