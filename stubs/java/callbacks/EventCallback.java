// Stand-in for a Mobile Ads event listener
package callbacks;

import com.google.android.gms.internal.ads.pm0;

public interface EventCallback {
    void j(pm0 event);
}
