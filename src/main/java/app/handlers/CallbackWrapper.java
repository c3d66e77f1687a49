/*
 * Wraps an action-mode callback: click, create and prepare go straight to the inner callback,
 * while destroy also tears down the delegate's action-mode UI. Prepare first asks for insets to be
 * reapplied to the sub-decor. On destroy the inner callback runs first. Then any pending popup
 * show is unscheduled, the mode view fades to transparent, the host is told, actionMode is
 * cleared, and insets and state are refreshed, in that order.
 */
package app.handlers;

import android.view.MenuItem;

import actionmode.Mode;
import actionmode.ModeCallback;
import menu.MenuModel;
import modecallback.WrappedModeCallback;
import viewcompat.PropertyAnimator;
import viewcompat.ViewHelper;

public final class CallbackWrapper implements ModeCallback {

    public final ModeCallback callback;
    public final CompatDelegate delegate;

    public CallbackWrapper(CompatDelegate delegate, WrappedModeCallback wrappedCallback) {
        this.delegate = delegate;
        this.callback = wrappedCallback;
    }

    @Override
    public final boolean onActionItemClicked(Mode mode, MenuItem menuItem) {
        return this.callback.onActionItemClicked(mode, menuItem);
    }

    @Override
    public final boolean onCreateActionMode(Mode mode, MenuModel menu) {
        return this.callback.onCreateActionMode(mode, menu);
    }

    @Override
    public final boolean onPrepareActionMode(Mode mode, MenuModel menu) {
        ViewHelper.requestApplyInsets(this.delegate.subDecor);
        return this.callback.onPrepareActionMode(mode, menu);
    }

    @Override
    public final void onDestroyActionMode(Mode mode) {
        this.callback.onDestroyActionMode(mode);
        if (delegate.modePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showPopupRunnable);
        }
        if (delegate.modeView != null) {
            // A fade still running from an earlier destroy is cancelled, so two animators never
            // drive the same view's alpha.
            PropertyAnimator running = delegate.fadeAnimator;
            if (running != null) {
                running.cancel();
            }
            PropertyAnimator animator = ViewHelper.animate(this.delegate.modeView);
            animator.alpha(0.0f);
            // Kept on the delegate so the next destroy can find and cancel this fade.
            this.delegate.fadeAnimator = animator;
            animator.setListener(new MultiListenerAdapter(2, this));
        }
        ModeHost host = delegate.appCallback;
        if (host != null) {
            host.onModeFinished();
        }
        delegate.actionMode = null;
        ViewHelper.requestApplyInsets(this.delegate.subDecor);
        this.delegate.refreshAfterActionMode();
    }
}
