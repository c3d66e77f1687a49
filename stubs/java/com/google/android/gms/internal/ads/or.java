// Stand-in for a Mobile Ads per-load timing record
package com.google.android.gms.internal.ads;

public class or {
    public long a = -1;
    public long b = -1;
    public pr c;

    public or(pr monitor) {
        this.c = monitor;
    }
}
