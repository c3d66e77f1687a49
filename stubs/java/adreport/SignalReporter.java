// Stand-in for the Mobile Ads signal event reporter
package adreport;

import android.util.Pair;

public final class SignalReporter {
    public static void reportEvent(Object context, Object sink, String event, Pair pair) {
    }
}
