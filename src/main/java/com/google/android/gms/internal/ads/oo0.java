package com.google.android.gms.internal.ads;

import app.handlers.ResultCallback;

import app.adclient.AdSizeParcel;

public final class oo0 extends ResultCallback {
    public final AdSizeParcel a;

    public oo0(AdSizeParcel adSizeParcel) {
        this.a = adSizeParcel;
    }
}
