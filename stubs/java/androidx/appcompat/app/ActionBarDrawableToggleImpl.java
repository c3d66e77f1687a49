// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl.ActionBarDrawableToggleImpl
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

import compat.ToggleDelegate;
import graphics.ArrowDrawable;

/**
 * Every method returns null or false or does nothing, unlike appcompat, which queries the action
 * bar.
 */
public class ActionBarDrawableToggleImpl implements ToggleDelegate {
    public final AppCompatDelegateImpl delegate;

    public ActionBarDrawableToggleImpl(AppCompatDelegateImpl delegate) {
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
