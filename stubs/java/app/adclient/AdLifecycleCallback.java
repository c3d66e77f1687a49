// Stand-in for a Mobile Ads event-listener interface
package app.adclient;

public interface AdLifecycleCallback {
}
