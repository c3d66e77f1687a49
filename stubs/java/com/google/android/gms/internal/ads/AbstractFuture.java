// Stand-in for Guava AbstractFuture (ads copy)
package com.google.android.gms.internal.ads;

public class AbstractFuture {
}
