package com.google.android.gms.internal.ads;

public final class LoadEventRunnable implements Runnable {
    public final int h;
    public final oj1 i;
    public final nl1 j;
    public final cl1 k;
    public final qh1 l;

    public LoadEventRunnable(oj1 targetInfo, nl1 dispatchListener, cl1 dispatchRequest, qh1 dispatchCallback, int mode) {
        this.h = mode;
        this.i = targetInfo;
        this.j = dispatchListener;
        this.k = dispatchRequest;
        this.l = dispatchCallback;
    }

    @Override
    public final void run() {
        int mode = this.h;
        qh1 dispatchCallback = this.l;
        cl1 dispatchRequest = this.k;
        nl1 dispatchListener = this.j;
        oj1 targetInfo = this.i;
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
