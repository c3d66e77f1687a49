// Stand-in for a UMP internal store
package common;

public class ConsentStore {
    public final ConsentStorage storage;
    public final Object formLoader;

    public ConsentStore(ConsentStorage storage, Object formLoader) {
        this.storage = storage;
        this.formLoader = formLoader;
    }
}
