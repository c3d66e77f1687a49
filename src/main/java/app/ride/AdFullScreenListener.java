/*
 * Clears the splash screen's interstitialAd reference when a full-screen ad is dismissed or fails
 * to show, so a later tap loads a fresh ad; being shown changes nothing.
 */
package app.ride;

import ads.FullScreenContentCallback;
import tracker.eagle.mairaproject.Splash;

public final class AdFullScreenListener extends FullScreenContentCallback {
    public final Splash splash;

    public AdFullScreenListener(Splash splash) { this.splash = splash; }

    @Override
    public final void onDismissed() { splash.interstitialAd = null; }

    @Override
    public final void onShowFailed() { splash.interstitialAd = null; }

    @Override
    public final void onShown() { }
}
