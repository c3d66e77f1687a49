package com.google.android.gms.internal.ads;

import app.util.AdEventSink;

public final class l11 {
    public final AdEventSink a;

    public l11(AdEventSink sink) {
        this.a = sink;
    }
}
