// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle.Delegate
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import graphics.ArrowDrawable;

public interface ToggleDelegate {
    Drawable n();

    Context j();

    boolean l();

    void f(int descriptionRes);

    void g(ArrowDrawable drawable, int descriptionRes);
}
