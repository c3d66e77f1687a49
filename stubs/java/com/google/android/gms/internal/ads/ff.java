// Stand-in for a Mobile Ads flag holder (search-ad path)
package com.google.android.gms.internal.ads;

public class ff {
    public static ff.Flag d = () -> "";

    public interface Flag {
        Object k();
    }
}
