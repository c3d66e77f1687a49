// Stand-in for the Mobile Ads QueryInfo generator
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.ads.BannerFormat;
import app.handlers.CameraController;

public class zn {
    public zn(Context context, BannerFormat format, Object request, int kind) {
    }

    public void j(CameraController callback) {
    }
}
