/*
 * Links a finished source task to a ResultFunction and a second Task. dispatch hands the source
 * task to the executor inside a TaskListenerRunnable, with kind choosing between two variants.
 * onSuccess and onFailure copy an outcome into the wrapped task.
 */
package app.task;

import java.util.concurrent.Executor;

public final class ForwardingTask implements CancellableListener, SuccessListener, FailureListener {
	public final int kind;
	public final Executor executor;
	public final ResultFunction function;
	public final Task task;

	public ForwardingTask(Executor executor, ResultFunction function, Task task, int kind) {
		this.kind = kind;
		this.executor = executor; this.function = function; this.task = task;
	}

	// The kind selects which runnable variant handles the finished task
	@Override
	public final void dispatch(Task task) {
		switch(kind) {
			case 0:
				executor.execute(new TaskListenerRunnable(this, 22, task));
				break;
			default:
				executor.execute(new TaskListenerRunnable(this, 23, task));
		}
	}

	@Override
	public final void cancel() {
		// Both kinds throw, so cancel never returns normally.
		switch(kind) {
			case 0:
				throw new UnsupportedOperationException();
			default:
				throw new UnsupportedOperationException();
		}
	}

	@Override
	public final void onSuccess(Object result) {
		task.setResult(result);
	}

	@Override
	public final void onFailure(Exception exception) {
		task.setException(exception);
	}
}
