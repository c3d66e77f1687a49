// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;

import viewcompat.WindowInsetsWrapper;

public class CoordinatorLayout extends ViewGroup {
    public WindowInsetsWrapper u_3;
    public boolean v_3;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    /**
     * Places no children, unlike CoordinatorLayout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
