/*
 * Registers itself with a LifecycleHost under a fixed name. On stop, it cancels every listener
 * that its weak references still reach, then empties the list.
 */
package app.task;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import lifecycle.LifecycleHost;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds weak references to listeners so that onStop() can cancel all of them at once.
 */
public final class TaskOnStopCallback extends LifecycleCallback {
	/**
	 * Each entry must be a WeakReference to a CancellableListener, or the cast in onStop fails;
	 * the list is also the lock.
	 */
	public final ArrayList callbacks = new ArrayList();

	public TaskOnStopCallback(LifecycleHost fragment) {
		super(fragment);
		fragment.addCallback("TaskOnStopCallback", this);
	}

	@Override
	public final void onStop() {
		synchronized (callbacks) {
			Iterator iSet = callbacks.iterator();
			while (iSet.hasNext()) {
				CancellableListener callback = (CancellableListener) ((WeakReference) iSet.next()).get();
				if (callback != null) {
					callback.cancel();
				}
			}
			// Cleared after the loop, so each registered listener is cancelled at most once.
			callbacks.clear();
		}
	}
}
