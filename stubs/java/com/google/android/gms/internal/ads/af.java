// Stand-in for a Mobile Ads type held by e_2 role 18
package com.google.android.gms.internal.ads;

public class af {
}
