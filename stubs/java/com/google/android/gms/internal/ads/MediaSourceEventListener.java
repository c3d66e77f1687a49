// Stand-in for ExoPlayer MediaSourceEventListener (ads copy)
package com.google.android.gms.internal.ads;

public interface MediaSourceEventListener {
    void B(int windowIndex, Object periodId, LoadEventInfo loadInfo, MediaLoadData mediaData);

    void h(int windowIndex, Object periodId, LoadEventInfo loadInfo, MediaLoadData mediaData);

    void l(int windowIndex, Object periodId, LoadEventInfo loadInfo, MediaLoadData mediaData);
}
