// Stand-in for the Mobile Ads init-status callback stub
package mobileads;

public class SettingsCallback {
    public final MobileAdsManager manager;

    public SettingsCallback(MobileAdsManager manager) {
        this.manager = manager;
    }
}
