package app.ride;

import link.Connection;

public final class LocationBinding {
    public final LocationUpdateHandler locationHandler;
    public final Connection connection;

    public LocationBinding(LocationUpdateHandler locationUpdateHandler, Connection connection) {
        this.locationHandler = locationUpdateHandler;
        this.connection = connection;
    }

    public void onConsentInfoUpdateSuccess() {
        ((listeners.ConsentListener) connection).onConsentGatheringComplete(null);
    }
}
