// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
package adload;

import aderror.AdError;

public abstract class LoadCallback {
    public abstract void onLoadFailed(AdError error);

    public abstract void onLoaded(Object ad);
}
