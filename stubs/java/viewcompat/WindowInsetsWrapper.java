// Stand-in for androidx.core.view.WindowInsetsCompat
package viewcompat;

public class WindowInsetsWrapper {
    public WindowInsetsImpl impl = new WindowInsetsImpl();

    public int getTopInset() {
        return 0;
    }
}
