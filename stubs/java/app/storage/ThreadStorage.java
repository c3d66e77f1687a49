// Stand-in for kotlin.random.FallbackThreadLocalRandom implStorage
package app.storage;

public class ThreadStorage extends ThreadLocal {
    public final int kind;

    public ThreadStorage(int kind) {
        this.kind = kind;
    }
}
