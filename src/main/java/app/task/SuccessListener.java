/*
 * Takes a successful task's result; ListenerHolder schedules it only when isSuccessful is true.
 */
package app.task;

public interface SuccessListener {
	void onSuccess(Object result);
}
