// Stand-in for androidx.core.app.ActivityCompat (requestPermissions)
package activitycompat;

import android.app.Activity;

public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // This passes straight to Activity.requestPermissions, skipping the check in
        // ActivityCompat that rejects null or empty permission names.
        activity.requestPermissions(permissions, requestCode);
    }
}
