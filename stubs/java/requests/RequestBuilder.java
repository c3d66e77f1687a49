// Stand-in for UMP ConsentRequestParameters.Builder and its product
package requests;

import debug.DebugSettings;

public class RequestBuilder {
    public DebugSettings debugSettings;

    public RequestBuilder() {
    }

    public RequestBuilder(RequestBuilder builder) {
        this.debugSettings = builder.debugSettings;
    }
}
