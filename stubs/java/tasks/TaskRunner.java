// Stand-in for androidx.work TaskExecutor
package tasks;

import java.util.concurrent.Executor;

public interface TaskRunner {
    Executor a();
}
