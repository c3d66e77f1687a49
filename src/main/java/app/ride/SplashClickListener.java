/*
 * Handles two splash screen buttons by mode. Mode 0 opens OfferRide, CameraActivity or booking
 * based on the saveMode and saveCameraMode flags, finishes the splash and resets its counter. Any
 * other mode requests an interstitial load and attaches the full-screen listener when an ad is
 * held. It reloads when consent allows and no load is running, then counts the tap and shows the
 * continue button.
 */
package app.ride;

import android.content.Intent;
import android.view.View;

import playservices.ConsentManager;
import app.handlers.MultiTargetListener;
import tracker.eagle.mairaproject.CameraActivity;
import tracker.eagle.mairaproject.OfferRide;
import tracker.eagle.mairaproject.Splash;
import tracker.eagle.mairaproject.booking;

public final class SplashClickListener implements View.OnClickListener {
    public final Splash splash;
    public final int mode;

    public SplashClickListener(Splash splash, int mode) {
        this.mode = mode;
        this.splash = splash;
    }
    @Override
    public final void onClick(View view) {
        switch(mode) {
            default:
                splash.loadInterstitialAd();

                // Same wiring as in AdLoadCallback.onLoaded, here for an ad that is already stored
                // when the button is tapped.
                if(splash.interstitialAd!=null){
                    AdFullScreenListener adFullScreenListener = new AdFullScreenListener(splash);
                    splash.interstitialAd.c.h = adFullScreenListener;
                    splash.interstitialAd.b(splash, new MultiTargetListener(26, splash));
                }

                if (!(splash.interstitialAd == null) && !splash.adLoading) {
                    ConsentManager consent = (ConsentManager) splash.adsManager.host;
                    boolean initialized;
                    // The initialized flag is read under the consent manager's lock, so this
                    // thread sees a value consistent with other threads.
                    synchronized (consent.lock) {
                        initialized = consent.initialized;
                    }
                    int consentStatus;
                    if (!initialized) {
                        // Before initialization the status counts as 0, which is not an allowed
                        // value, so no reload happens.
                        consentStatus = 0;
                    } else {
                        consentStatus = consent.store.preferences.getInt("consent_status", 0);
                    }
                    // reload only when the stored consent status is 1 or 3
                    boolean consentAllowed = consentStatus == 1 || consentStatus == 3;
                    if (consentAllowed) { splash.loadInterstitialAd(); }
                }
                // Starting from 0 the counter becomes 1, so the first tap already shows the
                // continue button.
                ++splash.counter;

                if(splash.counter>=1) {
                    splash.continueButton.setVisibility(View.VISIBLE);
                }
                break;
            case 0:
                Intent intent;
                // saveMode is checked first, so it wins when both flags are set; with neither flag
                // set, booking opens.
                if(splash.saveMode) intent=new Intent(splash, OfferRide.class);
                else if(splash.saveCameraMode) intent=new Intent(splash, CameraActivity.class);
                else intent=new Intent(splash, booking.class);
                splash.startActivity(intent);
                // finish removes the splash from the back stack, so Back does not return to it.
                splash.finish();
                splash.counter = 0;
                break;
        }
    }
}
