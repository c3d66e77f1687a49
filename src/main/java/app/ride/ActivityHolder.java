package app.ride;

import app.callbacks.BaseCallback;
import tracker.eagle.mairaproject.BaseActivity;

public final class ActivityHolder extends BaseCallback {
    public final int index;
    public final BaseActivity activity;

    public ActivityHolder(BaseActivity activity, int index) {
        super();
            this.index = index;
            this.activity = activity;
    }
}
