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

    public CallbackWrapper(CompatDelegate appCompatDelegateImpl, WrappedModeCallback wrappedCallback) {
        this.delegate = appCompatDelegateImpl;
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
        CompatDelegate appCompatDelegateImpl = this.delegate;
        if (appCompatDelegateImpl.modePopup != null) {
            appCompatDelegateImpl.window.getDecorView().removeCallbacks(appCompatDelegateImpl.showPopupRunnable);
        }
        CompatDelegate appCompatDelegateImpl2 = this.delegate;
        if (appCompatDelegateImpl2.modeView != null) {
            PropertyAnimator running = appCompatDelegateImpl2.fadeAnimator;
            if (running != null) {
                running.cancel();
            }
            PropertyAnimator animator = ViewHelper.animate(this.delegate.modeView);
            animator.alpha(0.0f);
            this.delegate.fadeAnimator = animator;
            animator.setListener(new MultiListenerAdapter(2, this));
        }
        CompatDelegate appCompatDelegateImpl3 = this.delegate;
        ModeHost host = appCompatDelegateImpl3.appCallback;
        if (host != null) {
            host.onModeFinished();
        }
        appCompatDelegateImpl3.actionMode = null;
        ViewHelper.requestApplyInsets(this.delegate.subDecor);
        this.delegate.refreshAfterActionMode();
    }
}
