// Stand-in for androidx.fragment.app.FragmentActivity
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    /**
     * A new wrapper is returned on each call, unlike AndroidX, which keeps one manager per
     * activity.
     */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
