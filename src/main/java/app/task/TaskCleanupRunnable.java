/*
 * Runs on the holder's executor after the source task is canceled. It cancels the forwarding
 * target's task unless the holder was cancelled meanwhile.
 */
package app.task;

public final class TaskCleanupRunnable implements Runnable {
	public final ListenerHolder owner;
	public TaskCleanupRunnable(ListenerHolder owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		synchronized (owner.lock) {
			ForwardingTask mediator;
			mediator = (ForwardingTask)owner.target;
			if (mediator != null) {
				mediator.task.setCanceled();
			}
		}
	}
}
