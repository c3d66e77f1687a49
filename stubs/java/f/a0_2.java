// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl.ActionBarDrawableToggleImpl
package f;

import android.content.Context;
import android.graphics.drawable.Drawable;

import compat.ToggleDelegate;
import graphics.ArrowDrawable;

public class a0_2 implements ToggleDelegate {
    public final p0_2 delegate;

    public a0_2(p0_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Drawable n() {
        return null;
    }

    @Override
    public Context j() {
        return null;
    }

    @Override
    public boolean l() {
        return false;
    }

    @Override
    public void f(int descriptionRes) {
    }

    @Override
    public void g(ArrowDrawable drawable, int descriptionRes) {
    }
}
