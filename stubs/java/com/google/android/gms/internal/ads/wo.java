// Stand-in for a Mobile Ads reward item
package com.google.android.gms.internal.ads;

public class wo {
}
