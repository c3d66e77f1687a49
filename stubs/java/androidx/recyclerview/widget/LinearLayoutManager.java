// Stand-in for androidx.recyclerview.widget.LinearLayoutManager
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
