// Stand-in for com.google.android.gms.tasks.Task (zzw)
package app.task;

import android.app.Activity;

public class Task {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Exception exception;
    public Object result;
    public final ListenerQueue listeners = new ListenerQueue();

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public void setResult(Object value) {
        finish(value, null, false);
    }

    public void setException(Exception error) {
        finish(null, error, false);
    }

    public void setCanceled() {
        finish(null, null, true);
    }

    private void finish(Object value, Exception error, boolean cancel) {
        synchronized (lock) {
            // A repeat completion is silently dropped, whereas Play Services setResult and
            // setException then throw IllegalStateException.
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = error;
            canceled = cancel;
        }
        listeners.flush(this);
    }

    /**
     * The activity is ignored, whereas Play Services removes such a listener when that activity
     * stops.
     */
    public Task addOnSuccessListener(Activity activity, SuccessListener listener) {
        listeners.add(new ListenerHolder(Tasks.MAIN_THREAD_EXECUTOR, listener));
        synchronized (lock) {
            if (!complete) {
                return this;
            }
        }
        listeners.flush(this);
        return this;
    }
}
