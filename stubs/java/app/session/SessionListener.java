// Stand-in for a Mobile Ads listener setter interface
package app.session;

import app.util.ResultHandler;

public interface SessionListener {
    void setListener(ResultHandler handler);
}
