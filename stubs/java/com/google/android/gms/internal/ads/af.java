// Stand-in for a Mobile Ads type held by MultiRoleHelper role 18
package com.google.android.gms.internal.ads;

public class af {
}
