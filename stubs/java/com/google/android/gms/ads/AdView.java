// Stand-in for com.google.android.gms.ads.AdView
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import ads.AdSizes;

/**
 * A plain View here that never loads ads, whereas the Mobile Ads AdView is a ViewGroup.
 */
public class AdView extends View {
    private AdSizes adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSizes size) {
        this.adSize = size;
    }

    public AdSizes getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
