// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl
package app.handlers;

import android.view.View;
import android.view.Window;

import viewcompat.PropertyAnimator;

public class CompatDelegate {
    public View subDecor;
    public View modeView;
    public Object modePopup;
    public Object actionMode;
    public Window window;
    public Runnable showPopupRunnable;
    public PropertyAnimator fadeAnimator;
    public ModeHost appCallback;

    public void refreshAfterActionMode() {
    }
}
