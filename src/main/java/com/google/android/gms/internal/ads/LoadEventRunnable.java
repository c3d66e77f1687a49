/*
 * Defers one media-load event to a listener. The constructor captures the listener, the load info,
 * the media data, an oj1 object and a mode. run later passes them to one of three listener
 * methods, always with 0 as the first argument and the oj1 object's field a as the second.
 */
package com.google.android.gms.internal.ads;

public final class LoadEventRunnable implements Runnable {
    public final int h;
    public final oj1 i;
    public final MediaSourceEventListener j;
    public final LoadEventInfo k;
    public final MediaLoadData l;

    public LoadEventRunnable(oj1 targetInfo, MediaSourceEventListener dispatchListener, LoadEventInfo dispatchRequest, MediaLoadData dispatchCallback, int mode) {
        this.h = mode;
        this.i = targetInfo;
        this.j = dispatchListener;
        this.k = dispatchRequest;
        this.l = dispatchCallback;
    }

    @Override
    public final void run() {
        int mode = this.h;
        MediaLoadData dispatchCallback = this.l;
        LoadEventInfo dispatchRequest = this.k;
        MediaSourceEventListener dispatchListener = this.j;
        oj1 targetInfo = this.i;
        // Mode 0 calls B and mode 1 calls h. Every other value, negative ones included, falls to
        // l, so mode 2 and mode -1 both reach l.
        switch (mode) {
            case 0:
                dispatchListener.B(0, targetInfo.a, dispatchRequest, dispatchCallback);
                return;
            case 1:
                dispatchListener.h(0, targetInfo.a, dispatchRequest, dispatchCallback);
                return;
            default:
                dispatchListener.l(0, targetInfo.a, dispatchRequest, dispatchCallback);
                return;
        }
    }
}
