// Stand-in for a UMP scoped provider
package common;

public class ScopedProvider {
    public Object h() {
        return null;
    }
}
