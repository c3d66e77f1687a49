/*
 * ResultCallback subclass that carries one AdSizeParcel in field a, fixed at construction.
 */
package com.google.android.gms.internal.ads;

import app.handlers.ResultCallback;

import app.adclient.AdSizeParcel;

public final class AdSizeCallback extends ResultCallback {
    public final AdSizeParcel a;

    public AdSizeCallback(AdSizeParcel adSizeParcel) {
        this.a = adSizeParcel;
    }
}
