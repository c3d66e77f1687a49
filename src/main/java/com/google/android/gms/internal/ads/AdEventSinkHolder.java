/*
 * Holds one AdEventSink reference in field a, set once at construction.
 */
package com.google.android.gms.internal.ads;

import app.util.AdEventSink;

public final class AdEventSinkHolder {
    public final AdEventSink a;

    public AdEventSinkHolder(AdEventSink sink) {
        this.a = sink;
    }
}
