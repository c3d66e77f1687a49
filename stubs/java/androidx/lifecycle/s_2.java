// Stand-in for androidx.lifecycle.LifecycleRegistry
package androidx.lifecycle;

public class s_2 {
    public final q_2 owner;

    public s_2(q_2 owner) {
        this.owner = owner;
    }
}
