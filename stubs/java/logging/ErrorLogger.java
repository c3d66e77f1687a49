// Stand-in for the Mobile Ads client logger
package logging;

import android.util.Log;

public final class ErrorLogger {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }
}
