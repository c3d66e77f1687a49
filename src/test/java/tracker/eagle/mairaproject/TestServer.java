/*
 * Gives tests one entry point, ensureStarted, which every request helper calls before it talks to
 * the local test server.
 */
package tracker.eagle.mairaproject;

import java.net.URI;

/** Starts the server stand-in (stubs/server) once per JVM on the port of karpool.url, chat on 9786. */
public final class TestServer {

    private TestServer() {
    }

    public static void ensureStarted() {
        // a System property, not a static field: Robolectric may load this class in several class loaders
        synchronized (System.class) {
            if (System.getProperty("karpool.server.started") == null) {
                // The main port is read from the karpool.url URL, so that property must be set.
                // Chat always uses 9786.
                server.KarpoolServer.start(URI.create(System.getProperty("karpool.url")).getPort(), 9786);
                // The flag is set only after start returns, so a start that throws leaves it unset
                // and the next call tries again.
                System.setProperty("karpool.server.started", "true");
            }
        }
    }
}
