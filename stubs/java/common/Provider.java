// Stand-in for a dagger-style Provider
package common;

public interface Provider {
    Object h();
}
