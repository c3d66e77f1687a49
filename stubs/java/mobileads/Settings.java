// Stand-in for the Mobile Ads flag registry
package mobileads;

import com.google.android.gms.internal.ads.me;

public class Settings {
    public static Settings instance = new Settings();
    /**
     * Every flag reads false whatever the key, unlike the SDK, where flags keep their own
     * defaults.
     */
    public Flags flags = key -> false;

    public interface Flags {
        Boolean get(me key);
    }
}
