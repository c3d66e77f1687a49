// Stand-in for com.google.android.gms.location.LocationRequest
package com.google.android.gms.location;

public class LocationRequest {
    public int h = 102;
    public long j = 500L;
    /**
     * Defaults to 1000 ms here, while LocationRequest.create defaults to one hour.
     */
    public long interval = 1000L;

    public static LocationRequest b() {
        return new LocationRequest();
    }

    public LocationRequest d() {
        interval = 1000L;
        return this;
    }
}
