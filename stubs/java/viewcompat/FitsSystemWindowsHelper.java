// Stand-in for androidx.core.view.ViewCompat.getFitsSystemWindows
package viewcompat;

import android.view.View;

public final class FitsSystemWindowsHelper {
    public static boolean getFitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
