// Stand-in for a Mobile Ads event payload
package com.google.android.gms.internal.ads;

public class gp0 {
}
