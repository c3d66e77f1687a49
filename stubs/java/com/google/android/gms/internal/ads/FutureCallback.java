// Stand-in for Guava FutureCallback (ads copy)
package com.google.android.gms.internal.ads;

public interface FutureCallback {
    void g(Object result);

    void G(Throwable error);
}
