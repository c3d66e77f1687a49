/*
 * Shared executors: one posting to the main looper, one SimpleExecutor built with 3.
 */
package app.task;

import handlers.SimpleExecutor;

public abstract class Tasks {
	public static final MainThreadExecutor MAIN_THREAD_EXECUTOR = new MainThreadExecutor();
	public static final SimpleExecutor BACKGROUND_EXECUTOR = new SimpleExecutor(3);
}
