// Stand-in for Guava FluentFuture wrapper (ads copy)
package com.google.android.gms.internal.ads;

public class zx0 {
    public final ListenableFuture source;

    public zx0(ListenableFuture source) {
        this.source = source;
    }
}
