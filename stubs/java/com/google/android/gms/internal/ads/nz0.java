// Stand-in for Guava AbstractFuture.Waiter (ads copy)
package com.google.android.gms.internal.ads;

public class nz0 {
}
