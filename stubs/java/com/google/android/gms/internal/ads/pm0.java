// Stand-in for a Mobile Ads event type
package com.google.android.gms.internal.ads;

public class pm0 {
}
