/*
 * Wraps one listener with the executor it runs on and decides, for each dispatched Task, whether
 * to schedule it. The constructor fixes kind: 0 for a ForwardingTask, 1 completion, 2 failure, 3
 * success. target is checked and cleared under lock, and TaskCleanupRunnable reads it under the
 * same lock.
 */
package app.task;

import handlers.SimpleExecutor;

import java.util.concurrent.Executor;

public final class ListenerHolder implements CancellableListener {
	public final int kind;
	public final Executor executor;
	public final Object lock;
	/**
	 * Set to null by cancel; after that, dispatch schedules nothing for any kind.
	 */
	public Object target;

	public ListenerHolder(Executor executor, CompletionListener target) {
		this.kind = 1;
		this.lock = new Object();
		this.executor = executor;
		this.target = target;
	}

	public ListenerHolder(Executor executor, FailureListener target) {
		this.kind = 2;
		this.lock = new Object();
		this.executor = executor;
		this.target = target;
	}

	public ListenerHolder(Executor executor, SuccessListener target) {
		this.kind = 3;
		this.lock = new Object();
		this.executor = executor;
		this.target = target;
	}

	public ListenerHolder(SimpleExecutor executor, ForwardingTask target) {
		this.kind = 0;
		this.lock = new Object();
		this.executor = executor;
		this.target = target;

	}

	@Override
	public final void dispatch(Task task) {
		switch(kind) {
			case 0:
				// With a forwarding target, only a canceled source task leads to any action; a
				// completed or failed task causes nothing here.
				if (task.canceled) {
					synchronized(lock) {
						if (target == null) {
							return;
						}
					}
					// The lock is released before scheduling, so the runnable checks target again
					// under the same lock, in case cancel ran in between.
					executor.execute(new TaskCleanupRunnable(this));
				}
				return;
			case 1:
				notifyCompletion(task);
				return;
			case 2:
				notifyFailure(task);
				return;
			default:
				notifySuccess(task);
				return;
		}
	}

	@Override
	public final void cancel() {
		switch(kind) {
			case 0:
				synchronized(lock) {
					target = null;
				}
				return;
			case 1:
				cancelCompletionListener();
				return;
			case 2:
				cancelFailureListener();
				return;
			default:
				cancelSuccessListener();
		}
	}

	private final void notifyCompletion(Task task) {
		synchronized(lock) {
			if (target == null) {
				return;
			}
		}
		executor.execute(new TaskListenerRunnable(this, 24, task));
	}

	private final void notifyFailure(Task task) {
		// A canceled task also fails isSuccessful, so the second test is what filters it out.
		if (!task.isSuccessful() && !task.canceled) {
			synchronized(lock) {
				if (target == null) {
					return;
				}
			}
			executor.execute(new TaskListenerRunnable(this, 25, task));
		}
	}

	private final void notifySuccess(Task task) {
		if (task.isSuccessful()) {
			synchronized(lock) {
				if (target == null) {
					return;
				}
			}
			executor.execute(new TaskListenerRunnable(this, 26, task));
		}
	}
	private final void cancelCompletionListener() {
		synchronized(lock) {
			target = null;
		}
	}

	private final void cancelFailureListener() {
		synchronized(lock) {
			target = null;
		}
	}

	private final void cancelSuccessListener() {
		synchronized(lock) {
			target = null;
		}
	}
}
