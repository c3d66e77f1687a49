/*
 * Base type reporting a size; EMPTY and DEFAULT are built once at class load.
 */
package app.random;

import app.platform.RandomFactory;

public abstract class Strategy {
    public static final EmptyStrategy EMPTY = new EmptyStrategy();
    public static final Strategy DEFAULT = RandomFactory.INSTANCE.create();

    public abstract int getSize();
}
