// Stand-in for com.google.android.gms.common.api.internal.RemoteCall
package app.remotecall;

import app.api.ApiClient;

public interface ObserverCallback {
    void sendRequest(ApiClient client, Object source);
}
