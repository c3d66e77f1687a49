// Stand-in for androidx.core.graphics.TypefaceCompat
package app.typeface;

import android.content.res.Resources;
import android.util.LruCache;

import app.compat.CompatDelegate;

/**
 * createKey leaves out the resource package name that androidx puts first.
 */
public class FontCache {
    public static CompatDelegate impl;
    public static LruCache cache = new LruCache(16);

    public static String createKey(Resources resources, int id, String path, int cookie, int style) {
        return path + '-' + id + '-' + cookie + '-' + style;
    }
}
