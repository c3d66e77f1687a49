// Stand-in for com.google.android.gms.location.LocationCallback
package app.callbacks;

import com.google.android.gms.location.LocationResult;

public abstract class BaseCallback {
    public BaseCallback() {
    }

    public void onLocationResult(LocationResult result) {
    }
}
