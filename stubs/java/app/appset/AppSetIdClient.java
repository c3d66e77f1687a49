// Stand-in for com.google.android.gms.appset.AppSetIdClient (internal client with fallback)
package app.appset;

public class AppSetIdClient {
    public AppSetIdClient.Fallback fallbackClient;

    public interface Fallback {
        Object getAppSetIdInfo();
    }
}
