// Stand-in for ExoPlayer MediaSourceEventListener (ads copy)
package com.google.android.gms.internal.ads;

public interface nl1 {
    void B(int windowIndex, Object periodId, cl1 loadInfo, qh1 mediaData);

    void h(int windowIndex, Object periodId, cl1 loadInfo, qh1 mediaData);

    void l(int windowIndex, Object periodId, cl1 loadInfo, qh1 mediaData);
}
