// Stand-in for com.google.android.gms.ads.AdRequest
package adrequest;

import app.handlers.MultiTargetHelper;

public class InitializationListener {
    public final MultiTargetHelper builder;

    public InitializationListener(MultiTargetHelper builder) {
        this.builder = builder;
    }
}
