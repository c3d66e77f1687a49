// Stand-in for androidx.fragment.app.FragmentHostCallback
package androidx.fragment.app;

public class FragmentHostCallback {
    /** The host activity. */
    public Object H;
}
