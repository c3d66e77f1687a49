// Stand-in for com.google.android.gms.ads.identifier.AdvertisingIdClient
package adid;

import android.app.Application;

import java.io.IOException;

import playservices.ServicesUnavailableException;

public class AdIdClient {
    public static AdIdClient.Info getInfo(Application application) throws IOException, ServicesUnavailableException {
        // This stub returns an Info with a null id and never queries Play services, unlike the
        // real client.
        return new Info();
    }

    public static class Info {
        public String id;
    }
}
