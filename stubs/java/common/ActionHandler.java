// Stand-in for the UMP JavaScript action handler
package common;

import org.json.JSONObject;

public interface ActionHandler {
    boolean c(String action, JSONObject args);
}
