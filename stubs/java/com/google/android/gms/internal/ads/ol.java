// Stand-in for Mobile Ads IMediationAdapterListener
package com.google.android.gms.internal.ads;

public class ol {
}
