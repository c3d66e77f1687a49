// Stand-in for androidx.core.view.ViewCompat.getLayoutDirection
package app.view;

import android.view.View;

public class LayoutCompat {
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
