// Stand-in for androidx.core.view.ViewCompat (viewMap, offsetLeftAndRight)
package app.view;

import android.view.View;

import java.util.WeakHashMap;

public class ViewOffsets {
    public static WeakHashMap viewMap = new WeakHashMap();

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
