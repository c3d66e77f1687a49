// Stand-in for Guava ListenableFuture (ads copy)
package com.google.android.gms.internal.ads;

public interface ListenableFuture {
}
