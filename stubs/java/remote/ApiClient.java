// Stand-in for com.google.android.gms.common.api.Api.AnyClient
package remote;

public interface ApiClient {
}
