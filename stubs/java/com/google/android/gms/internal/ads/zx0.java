// Stand-in for Guava FluentFuture wrapper (ads copy)
package com.google.android.gms.internal.ads;

public class zx0 {
    public final ey0 source;

    public zx0(ey0 source) {
        this.source = source;
    }
}
