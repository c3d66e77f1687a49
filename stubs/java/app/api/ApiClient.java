// Stand-in for com.google.android.gms.common.api.Api.AnyClient
package app.api;

public interface ApiClient {
}
