// Stand-in for com.google.android.gms.ads.AdView
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import ads.AdSizes;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSizes size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
