/*
 * Relays a successful consent-info update to the held connection, which must be a ConsentListener,
 * reporting gathering as complete with a null argument.
 */
package app.ride;

import link.Connection;

public final class ConsentUpdateSuccessListener {
    public final LocationUpdateHandler adsManager;
    public final Connection consentListener;

    public ConsentUpdateSuccessListener(LocationUpdateHandler adsManager, Connection consentListener) {
        this.adsManager = adsManager;
        this.consentListener = consentListener;
    }

    public void onConsentInfoUpdateSuccess() {
        ((listeners.ConsentListener) consentListener).onConsentGatheringComplete(null);
    }
}
