// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle.FrameworkActionBarDelegate
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import compat.ToggleDelegate;
import graphics.ArrowDrawable;

/**
 * Drives the framework action bar's up indicator and skips calls when there is no bar; n() returns
 * null, unlike appcompat, which reads the theme's indicator.
 */
public class FrameworkActionBarDelegate implements ToggleDelegate {
    public final Activity activity;

    public FrameworkActionBarDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable n() {
        return null;
    }

    @Override
    public Context j() {
        ActionBar bar = activity.getActionBar();
        return bar != null ? bar.getThemedContext() : activity;
    }

    @Override
    public boolean l() {
        ActionBar bar = activity.getActionBar();
        return bar != null && (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Override
    public void f(int descriptionRes) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setHomeActionContentDescription(descriptionRes);
        }
    }

    @Override
    public void g(ArrowDrawable drawable, int descriptionRes) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setHomeAsUpIndicator(drawable);
            f(descriptionRes);
        }
    }
}
