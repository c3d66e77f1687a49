// Stand-in for the androidx.work main-thread executor
package mainthread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class PostingExecutor implements Executor {
    public final int kind;
    public final Object owner;

    public PostingExecutor(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
