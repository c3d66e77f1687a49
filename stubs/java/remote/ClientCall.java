// Stand-in for com.google.android.gms.common.api.internal.RemoteCall
package remote;

public interface ClientCall {
    void accept(ApiClient client, Object source);
}
