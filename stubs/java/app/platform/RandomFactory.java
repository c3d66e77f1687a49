// Stand-in for kotlin.internal.PlatformImplementations (defaultPlatformRandom)
package app.platform;

import app.random.Strategy;

public class RandomFactory {
    public static final RandomFactory INSTANCE = new RandomFactory();

    /**
     * Always null here, whereas Kotlin's platform implementation returns a working Random.
     */
    public Strategy create() {
        return null;
    }
}
