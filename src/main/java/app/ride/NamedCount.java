package app.ride;

public final class NamedCount {
    public final int count;
    public final String name;

    public NamedCount(final String s, final int n) {
        this.count = n;
        this.name = s;
    }
}
