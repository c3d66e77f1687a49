// Stand-in for UMP ConsentRequestParameters (as built)
package request;

import debug.DebugSettings;

public class RequestParameters {
    public DebugSettings debugSettings;
    public String appId;
    public boolean underAge;
}
