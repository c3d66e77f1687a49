// Stand-in for the Mobile Ads search-ad WebView loader
package app.web;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.n8;

import java.util.concurrent.Future;

public class AdLoader {
    public n8 adData;
    public Future adFuture;
    public SearchAdConfig adConfig;
    public Context context;
    public WebView webView;

    public String getBaseUrl() {
        return null;
    }
}
