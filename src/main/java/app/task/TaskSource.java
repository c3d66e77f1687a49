/*
 * Completes the Task it owns. setException sets complete and exception under the task's lock,
 * ignores calls after completion, and flushes listeners outside the lock.
 */
package app.task;

@SuppressWarnings("rawtypes")
public final class TaskSource {
	public final Task task = new Task();

	public TaskSource() {
	}

	public final void setResult(Object obj) {
		task.setResult(obj);
	}

	public final void setException(Exception exc) {
		Task task = this.task;
		if (exc == null) {
			throw new NullPointerException("Exception must not be null");
		}
		synchronized (task.lock) {
			if (task.complete) {
				return;
			}
			task.complete = true;
			task.exception = exc;
		}
		task.listeners.flush(task);
	}
}
