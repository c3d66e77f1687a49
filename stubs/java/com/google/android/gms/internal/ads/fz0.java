// Stand-in for Guava AbstractFuture.Listener (ads copy)
package com.google.android.gms.internal.ads;

public class fz0 {
}
