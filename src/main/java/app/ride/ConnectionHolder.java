/*
 * Keeps one Connection for its lifetime and passes disconnect calls to its release method.
 */
package app.ride;

import link.Connection;

public final class ConnectionHolder {
    public final Connection connection;

    public ConnectionHolder(Connection connection) {
        this.connection = connection;
    }

    public final void disconnect() {
        this.connection.release();
    }
}
