// Stand-in for the Mobile Ads rewarded full-screen ad
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adload.LoadCallback;
import aderror.AdError;
import adrequest.InitializationListener;
import ads.FullScreenContentCallback;
import listeners.StateListener;

public class bq {
    public bq.Holder c = new bq.Holder();

    // No ad service here: every load fails on the main looper.
    public static void a(Context context, String adUnitId, InitializationListener request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoadFailed(new AdError()));
    }

    /**
     * Does nothing and never calls rewardListener, whereas the ad library's rewarded show displays
     * the ad.
     */
    public void b(Activity activity, StateListener rewardListener) {
    }

    public static class Holder {
        public FullScreenContentCallback h;
    }
}
