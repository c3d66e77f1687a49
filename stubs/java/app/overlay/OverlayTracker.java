// Stand-in for the Mobile Ads overlay event tracker
package app.overlay;

import java.util.Map;

public class OverlayTracker {
    public String overlayId;
    public Object overlayData;
    public boolean overlayOpen;

    public void sendEventWithParams(String event, Map params) {
    }

    public void sendEvent(String event) {
    }
}
