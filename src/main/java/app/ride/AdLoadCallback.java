/*
 * Receives the result of an interstitial ad load for the splash screen. On failure it clears the
 * stored ad, ends the loading flag and asks the user to retry. On success it stores the ad, ends
 * loading, calls loadInterstitialAd and then attaches an AdFullScreenListener.
 */
package app.ride;

import android.widget.Toast;

import com.google.android.gms.internal.ads.bq;

import adload.LoadCallback;
import aderror.AdError;
import app.handlers.MultiTargetListener;
import tracker.eagle.mairaproject.Splash;

public final class AdLoadCallback extends LoadCallback {
    public final Splash splash;

    public AdLoadCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onLoadFailed(AdError error) {
        splash.interstitialAd = null;
        splash.adLoading = false;
        Toast.makeText(splash, "Please Retry to Watch ad..",Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onLoaded(Object o) {
        // The loaded object is cast without a check, so an object of any other type throws
        // ClassCastException here.
        bq interstitial = (bq) o;
        splash.interstitialAd = interstitial;
        splash.adLoading= false;
        splash.loadInterstitialAd();

        // splash.interstitialAd is tested again after loadInterstitialAd has run, so the listener
        // is attached only if an ad is still stored at this point.
        if(splash.interstitialAd!=null){
            AdFullScreenListener adFullScreenListener = new AdFullScreenListener(splash);
            splash.interstitialAd.c.h = adFullScreenListener;
            splash.interstitialAd.b(splash, new MultiTargetListener(26, splash));
        }
    }
}
