// Stand-in for a Mobile Ads version parcel
package com.google.android.gms.internal.ads;

public class vl {
}
