// Stand-in for Mobile Ads event-listener interface (implemented by LoadTimingListener)
package com.google.android.gms.internal.ads;

public interface a20 {
}
