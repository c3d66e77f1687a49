/*
 * Receiver of a finished Task; TaskOnStopCallback calls cancel to stop further delivery.
 */
package app.task;

public interface CancellableListener {
	void dispatch(Task task);

	void cancel();
}
