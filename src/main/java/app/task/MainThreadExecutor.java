/*
 * Executor that passes each command to post on a LooperHandler built from the main Looper.
 */
package app.task;

import android.os.Looper;

import looper.LooperHandler;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
	public final LooperHandler handler = new LooperHandler(Looper.getMainLooper());

	@Override
	public final void execute(Runnable command) {
		handler.post(command);
	}
}
