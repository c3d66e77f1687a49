// Stand-in for the Mobile Ads RequestConfigurationParcel
package mobileads;

import adrequest.AdRequestConfig;

public class RequestConfigParcel {
    public final AdRequestConfig config;

    public RequestConfigParcel(AdRequestConfig config) {
        this.config = config;
    }
}
