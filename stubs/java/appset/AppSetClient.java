// Stand-in for the Play Services AppSet client
package appset;

import remote.ApiClient;

public class AppSetClient implements ApiClient {
    public Object getService() {
        return null;
    }
}
