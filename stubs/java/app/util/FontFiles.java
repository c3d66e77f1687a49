// Stand-in for androidx.core.graphics.TypefaceCompatUtil
package app.util;

import android.content.Context;
import android.content.res.Resources;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;

public class FontFiles {
    /**
     * These always fail here, whereas TypefaceCompatUtil really creates and fills the temp file.
     */
    public static File getTempFile(Context context) {
        return null;
    }

    public static boolean copyStreamToFile(File file, InputStream stream) {
        return false;
    }

    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        return false;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
