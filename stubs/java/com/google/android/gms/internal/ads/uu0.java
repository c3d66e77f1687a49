// Stand-in for a Mobile Ads overlay event
package com.google.android.gms.internal.ads;

public class uu0 {
    public int a;
    public String b;
}
