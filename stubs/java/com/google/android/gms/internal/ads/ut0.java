// Stand-in for the Mobile Ads latency reporter
package com.google.android.gms.internal.ads;

public interface ut0 {
    void reportLatency(int event, long time);

    void reportEvent(int event, long time, String detail);
}
