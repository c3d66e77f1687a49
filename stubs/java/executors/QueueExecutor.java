// Stand-in for androidx.work SerialExecutor
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class QueueExecutor implements Executor {
    public final ExecutorService service;

    public QueueExecutor(ExecutorService service) {
        this.service = service;
    }

    @Override
    public void execute(Runnable command) {
        // Passes tasks straight to service with no queue, so unlike WorkManager's SerialExecutor
        // they may overlap.
        service.execute(command);
    }
}
