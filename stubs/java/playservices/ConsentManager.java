// Stand-in for the UMP ConsentInformation implementation
package playservices;

import common.ConsentStorage;
import executors.ExecutorHolder;

public class ConsentManager {
    public final Object lock = new Object();
    public boolean initialized;
    public ExecutorHolder executorHolder;
    public ConsentStorage store;
}
