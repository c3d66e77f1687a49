// Stand-in for the androidx ResourcesCompat.FontCallback failure runnable
package app.fonts;

import app.compat.FontResultCallback;

public class PostCodeTask implements Runnable {
    public final FontResultCallback callback;
    public final int code;
    public final int kind;

    public PostCodeTask(FontResultCallback callback, int code, int kind) {
        this.callback = callback;
        this.code = code;
        this.kind = kind;
    }

    /**
     * Empty here, whereas the AndroidX runnable reports the failure reason to the font callback.
     */
    @Override
    public void run() {
    }
}
