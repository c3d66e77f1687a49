// Stand-in for a UMP form loader provider
package common;

public class FormLoaderProvider {
    public Object h() {
        return null;
    }
}
