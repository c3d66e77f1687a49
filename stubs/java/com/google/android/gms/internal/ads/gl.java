// Stand-in for the Mobile Ads adapter creator
package com.google.android.gms.internal.ads;

public class gl {
}
