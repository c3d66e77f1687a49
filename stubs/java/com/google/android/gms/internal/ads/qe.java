// Stand-in for the Mobile Ads flag loader and keys
package com.google.android.gms.internal.ads;

import android.content.Context;

public class qe {
    public static me Q8 = new me();
    public static me R8 = new me();
    public static me Y8 = new me();

    public static void a(Context context) {
    }
}
