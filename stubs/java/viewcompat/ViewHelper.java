// Stand-in for androidx.core.view.ViewCompat
package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static WeakHashMap animators = new WeakHashMap();

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    public static PropertyAnimator animate(View view) {
        return new PropertyAnimator();
    }
}
