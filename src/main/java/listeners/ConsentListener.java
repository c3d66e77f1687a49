/*
 * Consent callback that comes in two forms: one built on a Splash acts on the result itself, and
 * one built on another ConsentListener only forwards to it. On completion a form error, if any, is
 * logged. Ads start only when the splash's ads manager reports consent, so a failed form can still
 * lead to ads when consent already exists.
 */
package listeners;

import android.util.Log;

import link.Connection;
import tracker.eagle.mairaproject.Splash;

// Splash's "consent gathering complete" listener; the second constructor builds the failure adapter.
public class ConsentListener implements Connection {
    public final Splash splash;
    public final ConsentListener wrapped;

    public ConsentListener(Splash splash) {
        this.splash = splash;
        this.wrapped = null;
    }

    public ConsentListener(ConsentListener wrapped) {
        this.splash = null;
        this.wrapped = wrapped;
    }

    public void onConsentGatheringComplete(Object formError) {
        // A wrapper forwards the call and returns, so only the innermost listener's splash is ever
        // used.
        if (wrapped != null) {
            wrapped.onConsentGatheringComplete(formError);
            return;
        }
        if (formError != null) {
            Log.w("Splash", "Consent gathering failed: " + formError);
        }
        if (splash.adsManager.hasConsent()) {
            splash.initializeAds();
        }
    }

    @Override
    public void release() {
    }
}
