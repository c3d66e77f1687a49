// Stand-in for com.google.android.gms.common.internal.GmsClient
package app.service;

import app.api.ApiCall;
import app.api.ApiClient;

public class ServiceClient extends ApiCall implements ApiClient {
}
