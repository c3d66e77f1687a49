// Stand-in for androidx.core.content.res.ResourcesCompat.FontCallback success runnable
package app.handlers;

import android.graphics.Typeface;

import app.compat.FontResultCallback;

public class TypefaceTask implements Runnable {
    public final FontResultCallback callback;
    public final int kind;
    public final Typeface typeface;

    public TypefaceTask(FontResultCallback callback, int kind, Typeface typeface) {
        this.callback = callback;
        this.kind = kind;
        this.typeface = typeface;
    }

    /**
     * Empty here, whereas the AndroidX runnable hands the typeface to onFontRetrieved.
     */
    @Override
    public void run() {
    }
}
