// Stand-in for androidx.core.view.accessibility.AccessibilityViewCommand
package app.accessibility;

import android.view.View;

public interface StateListener {
    boolean dismissView(View view);
}
