// Stand-in for the UMP background executor holder
package executors;

public class ExecutorHolder {
    public Object executor;

    public ExecutorHolder(Object executor) {
        this.executor = executor;
    }
}
