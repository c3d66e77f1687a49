/*
 * Callback type with a single no-op completion method; its status argument is ignored.
 */
package app.ride;

// The Mobile Ads initialization-complete listener of Splash.initializeAds(); it does nothing.
public class InitCallback {
    public void onInitializationComplete(Object status) {
    }
}
