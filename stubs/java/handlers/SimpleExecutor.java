// Stand-in for the Tasks direct executor
package handlers;

import java.util.concurrent.Executor;

public class SimpleExecutor implements Executor {
    public final int kind;

    public SimpleExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
