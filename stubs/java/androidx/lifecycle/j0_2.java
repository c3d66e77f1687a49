// Stand-in for androidx.lifecycle.ServiceLifecycleDispatcher.DispatchRunnable
package androidx.lifecycle;

public class j0_2 implements Runnable {
    public final s_2 registry;
    public final k_2 event;

    public j0_2(s_2 registry, k_2 event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
    }
}
