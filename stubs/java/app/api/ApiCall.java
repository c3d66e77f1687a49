// Stand-in for com.google.android.gms.common.internal.BaseGmsClient
package app.api;

public class ApiCall {
    /**
     * Always null here, whereas BaseGmsClient returns the bound service or throws when not
     * connected.
     */
    public Object getService() {
        return null;
    }
}
