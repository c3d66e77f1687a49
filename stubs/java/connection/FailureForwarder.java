// Stand-in for a Play Services connection-failure forwarder
package connection;

import common.ConnectionStatus;

public interface FailureForwarder {
    void onConnectionFailed(ConnectionStatus status);
}
