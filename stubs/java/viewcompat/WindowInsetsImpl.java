// Stand-in for androidx.core.view.WindowInsetsCompat.Impl
package viewcompat;

public class WindowInsetsImpl {
    public boolean isConsumed() {
        return false;
    }
}
