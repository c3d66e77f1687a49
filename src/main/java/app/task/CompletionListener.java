/*
 * Receives a finished Task; ListenerHolder kind 1 schedules it without checking success or
 * cancellation.
 */
package app.task;

public interface CompletionListener {
	void onComplete(Task task);
}
