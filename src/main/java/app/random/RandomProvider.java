/*
 * Gives each thread its own Random kept in ThreadStorage; getRandom fails fast when the storage
 * returns null.
 */
package app.random;

import app.storage.ThreadStorage;

import app.util.Checks;

import java.util.Random;

public final class RandomProvider extends RandomBase {
    public final ThreadStorage randomStorage = new ThreadStorage(8);

    @Override
    public final Random getRandom() {
        Object obj = this.randomStorage.get();
        Checks.checkNotNullExpression(obj, "implStorage.get()");
        return (Random) obj;
    }
}
