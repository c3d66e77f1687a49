package app.task;

/**
 * Takes a failed task's Exception; ListenerHolder schedules it only for tasks neither successful
 * nor canceled.
 */
public interface FailureListener {
	void onFailure(Exception exception);
}
