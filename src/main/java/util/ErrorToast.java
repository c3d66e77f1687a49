/*
 * Shows a toast of the prefix followed by the throwable's message. A call from a worker thread is
 * posted to the main looper, because toasts must be shown there.
 */
package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toast helper: shows the prefix followed by the exception message. */
public final class ErrorToast {
    public static void show(Throwable e, StringBuilder prefix, Context ctx, int duration) {
        // append changes the caller's StringBuilder, so reusing it repeats the text; a null
        // message is appended as "null".
        String text = prefix.append(e.getMessage()).toString();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ctx, text, duration).show());
        }
    }
}
