// Stand-in for kotlin.random.Random.Default
package app.random;

public class EmptyStrategy extends Strategy {
    @Override
    public int getSize() {
        return 0;
    }
}
