// Stand-in for Mobile Ads boolean flag gates
package com.google.android.gms.internal.ads;

public class pf {
    public static pf.Flag a = () -> false;
    public static pf.Flag b = () -> false;
    public static pf.Flag j = () -> false;

    public interface Flag {
        Boolean k();
    }
}
