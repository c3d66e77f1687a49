// Stand-in for a Mobile Ads mediation type
package com.google.android.gms.internal.ads;

public class mj {
}
