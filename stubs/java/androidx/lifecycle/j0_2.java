// Stand-in for androidx.lifecycle.ServiceLifecycleDispatcher.DispatchRunnable
package androidx.lifecycle;

public class j0_2 implements Runnable {
    public final LifecycleRegistry registry;
    public final k_2 event;

    public j0_2(LifecycleRegistry registry, k_2 event) {
        this.registry = registry;
        this.event = event;
    }

    /**
     * Does nothing here, whereas the AndroidX runnable hands its event to the registry once.
     */
    @Override
    public void run() {
    }
}
