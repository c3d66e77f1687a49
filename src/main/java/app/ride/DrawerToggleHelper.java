/*
 * Links a DrawerLayout's START drawer to an arrow drawable and a toggle delegate. The constructor
 * picks the delegate from the launcher's type and builds the arrow from it. The DrawerListener
 * callbacks feed slide offsets and open or close events into setProgress, which updates the
 * arrow's fields. They also switch the delegate's label between the open and close strings.
 * toggleDrawer opens or closes the drawer according to its visibility and lock mode.
 */
package app.ride;

import android.app.Activity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import tracker.eagle.mairaproject.BaseActivity;
import tracker.eagle.mairaproject.R;

/**
 * Syncs a DrawerLayout with a hamburger toggle in the app bar.
 * Keeps the drawer state and arrow icon in sync.
 */
public final class DrawerToggleHelper implements DrawerLayout.DrawerListener {

    public final BaseActivity activity;
    public final compat.ToggleDelegate delegate;
    public final graphics.ArrowDrawable arrowDrawable;
    public final DrawerLayout drawerLayout;

    public final int closeDrawerRes;
    public final int openDrawerRes;
    /**
     * Set by DrawerSyncRunnable once its warning has been logged.
     */
    public boolean warned;

    public DrawerToggleHelper(BaseActivity host, Activity launcher, DrawerLayout drawer) {
        compat.ToggleDelegate delegate;
        activity = host;
        warned = false;

        // The support branch casts launcher to AppCompatActivity, so a DelegateProvider that is
        // not one throws ClassCastException here.
        if (launcher instanceof androidx.appcompat.app.DelegateProvider) {
            // Support path: use the toggle delegate of the activity's AppCompat delegate.
            androidx.appcompat.app.AppCompatDelegateImpl delegateImpl = (androidx.appcompat.app.AppCompatDelegateImpl) ((androidx.appcompat.app.AppCompatActivity) launcher).p();
            delegate = new androidx.appcompat.app.ActionBarDrawableToggleImpl(delegateImpl);
        } else {
            // Fallback for other activities.
            delegate = new androidx.appcompat.app.FrameworkActionBarDelegate(launcher);
        }
        this.delegate = delegate;
        drawerLayout = drawer;
        openDrawerRes = R.string.open_drawer;
        closeDrawerRes = R.string.close_drawer;

        // Built only after delegate is assigned, since the arrow is created from delegate.j().
        graphics.ArrowDrawable arrow = new graphics.ArrowDrawable(delegate.j());
        arrowDrawable = arrow;
        delegate.n();
    }

    /** 1 = open, 0 = closed; values between only move the arrow's progress. */
    public void setProgress(float fraction) {
        graphics.ArrowDrawable arrow = arrowDrawable;
        // The comparisons are exact: for 0.5, arrow.i keeps its value and only arrow.j moves to
        // 0.5; 1.0 sets i true and 0.0 sets it false.
        if (fraction == 1.0f) {
            if (!arrow.i) {
                arrow.i = true;
                arrow.invalidateSelf();
            }
        } else if (fraction == 0.0f && arrow.i) {
            arrow.i = false;
            arrow.invalidateSelf();
        }
        // Redraws only on a real change, so repeated equal values trigger no invalidation.
        if (arrow.j != fraction) {
            arrow.j = fraction;
            arrow.invalidateSelf();
        }
    }

    public void toggleDrawer() {
        int edge = GravityCompat.START;
        DrawerLayout layout = drawerLayout;
        int lockMode = layout.g(edge);
        View drawerView = layout.d(edge);
        boolean visible = drawerView != null ? DrawerLayout.o(drawerView) : false;

        // A visible drawer not locked open is closed; otherwise the drawer is opened unless locked
        // closed. A visible drawer locked open therefore takes the second branch, and a hidden
        // drawer locked closed is left alone.
        if (visible && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            View closing = layout.d(edge);
            // The view is looked up again; a layout with no START drawer fails here with the
            // gravity's name in the message.
            if (closing == null) {
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.j(edge));
            }
            layout.b(closing);
        } else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            View opening = layout.d(edge);
            if (opening == null) {
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.j(edge));
            }
            layout.p(opening);
        }
    }

    public void onDrawerSlide(View drawerView, float offset) {
        // The offset is clamped to 0..1, e.g. 1.2 becomes 1 and -0.1 becomes 0.
        setProgress(Math.min(1f, Math.max(0f, offset)));
    }

    public void onDrawerOpened(View drawerView) {
        setProgress(1f);
        delegate.f(closeDrawerRes);
    }

    public void onDrawerClosed(View drawerView) {
        setProgress(0f);
        delegate.f(openDrawerRes);
    }

    public void onDrawerStateChanged(int newState) {
    }
}
