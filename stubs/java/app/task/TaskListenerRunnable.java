// Stand-in for com.google.android.gms.tasks listener runnables (zzm and siblings)
package app.task;

public class TaskListenerRunnable implements Runnable {
    public final Object owner;
    public final int role;
    public final Task task;

    public TaskListenerRunnable(Object owner, int role, Task task) {
        this.owner = owner;
        this.role = role;
        this.task = task;
    }

    @Override
    public void run() {
        if (role < 24) {
            return;
        }
        ListenerHolder holder = (ListenerHolder) owner;
        synchronized (holder.lock) {
            if (holder.target == null) {
                return;
            }
            if (role == 24) {
                ((CompletionListener) holder.target).onComplete(task);
            } else if (role == 25) {
                ((FailureListener) holder.target).onFailure(task.getException());
            } else {
                ((SuccessListener) holder.target).onSuccess(task.getResult());
            }
        }
    }
}
