// Stand-in for com.google.android.gms.ads.AdRequest
package adrequest;

import app.handlers.ParentActivity;

public class InitializationListener {
    public final ParentActivity builder;

    public InitializationListener(ParentActivity builder) {
        this.builder = builder;
    }
}
