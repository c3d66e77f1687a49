// Stand-in for Mobile Ads native-ad options
package com.google.android.gms.internal.ads;

public class mp {
}
