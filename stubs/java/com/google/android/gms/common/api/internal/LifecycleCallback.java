// Stand-in for com.google.android.gms.common.api.internal.LifecycleCallback
package com.google.android.gms.common.api.internal;

import lifecycle.LifecycleHost;

public class LifecycleCallback {
    public final LifecycleHost host;

    public LifecycleCallback(LifecycleHost host) {
        this.host = host;
    }

    public void onStop() {
    }
}
