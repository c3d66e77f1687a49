// Stand-in for the UMP component registry (UserMessagingPlatform.getConsentInformation)
package playservices;

import android.content.Context;

import java.util.concurrent.Executors;

import common.ConsentStorage;
import executors.ExecutorHolder;

public class ConsentRegistry {
    private static ConsentManager manager;
    private static Context owner;
    public Provider consentProvider;

    public interface Provider {
        Object get();
    }

    public static synchronized ConsentRegistry from(Context context) {
        Context app = context.getApplicationContext();
        if (manager == null || owner != app) {
            ConsentManager created = new ConsentManager();
            created.store = new ConsentStorage(app.getSharedPreferences("consent_info", Context.MODE_PRIVATE));
            created.executorHolder = new ExecutorHolder(Executors.newSingleThreadExecutor());
            manager = created;
            owner = app;
        }
        ConsentRegistry registry = new ConsentRegistry();
        ConsentManager current = manager;
        registry.consentProvider = () -> current;
        return registry;
    }
}
