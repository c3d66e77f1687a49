// Stand-in for GoogleApiClient.OnConnectionFailedListener
package connection;

import common.ConnectionStatus;

public interface FailureListener {
    void onConnectionFailed(ConnectionStatus status);
}
