// Stand-in for Mobile Ads event-listener interface (implemented by o00)
package com.google.android.gms.internal.ads;

public interface m10 {
}
