// Stand-in for androidx.fragment.app.FragmentManager
package androidx.fragment.app;

public class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment findFragmentById(int id) {
        android.app.Fragment fragment = manager.findFragmentById(id);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }
}
