/*
 * Computes a value from a finished Task; ForwardingTask carries one with its target task.
 */
package app.task;

public interface ResultFunction {
	Object then(Task task);
}
