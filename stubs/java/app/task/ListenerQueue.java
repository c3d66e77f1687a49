// Stand-in for com.google.android.gms.tasks.zzr (the listener queue of a Task)
package app.task;

import java.util.ArrayDeque;

/**
 * Has no Play Services flushing guard, so concurrent flush calls both dispatch listeners.
 */
public class ListenerQueue {
    private final ArrayDeque<CancellableListener> queue = new ArrayDeque<>();

    public void add(CancellableListener listener) {
        synchronized (queue) {
            queue.add(listener);
        }
    }

    public void flush(Task task) {
        while (true) {
            CancellableListener listener;
            synchronized (queue) {
                listener = queue.poll();
            }
            if (listener == null) {
                return;
            }
            listener.dispatch(task);
        }
    }
}
