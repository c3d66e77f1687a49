// Stand-in for a Mobile Ads event handler
package app.ride;

public interface AdEventHandler {
    void handle();
}
