// Stand-in for the Mobile Ads ad-signal appender
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class n8 {
    public n8.Signals b;

    public Uri c(Uri uri, String signals) throws o8 {
        return uri;
    }

    public interface Signals {
        String h(Context context);
    }
}
