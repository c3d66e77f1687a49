// Stand-in for kotlin.random.AbstractPlatformRandom
package app.random;

import java.util.Random;

public abstract class RandomBase {
    public abstract Random getRandom();
}
