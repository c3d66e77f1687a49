// Stand-in for androidx.lifecycle.LifecycleRegistry
package androidx.lifecycle;

public class LifecycleRegistry {
    public final LifecycleOwner owner;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }
}
