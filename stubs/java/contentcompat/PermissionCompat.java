// Stand-in for androidx.core.content.ContextCompat.checkSelfPermission
package contentcompat;

import android.content.Context;

public final class PermissionCompat {
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // Lacks ContextCompat's pre-API-33 case, which answers POST_NOTIFICATIONS from whether
        // notifications are enabled.
        return context.checkSelfPermission(permission);
    }
}
