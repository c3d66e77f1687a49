// Stand-in for com.google.android.gms.location.FusedLocationProviderClient
package location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.BaseCallback;
import app.task.Task;

public class LocationHelper {
    /** Registrations by callback: the screens create a new client for every call. */
    private static final Map<BaseCallback, LocationListener> REGISTRATIONS = new HashMap<>();
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final LocationManager manager;

    public LocationHelper(Activity activity) {
        manager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task getLastLocation() {
        // Reads LocationManager synchronously, GPS first and then network, and returns an already
        // completed task instead of asking the fused provider.
        Location last = null;
        for (String provider : PROVIDERS) {
            try {
                last = last != null ? last : manager.getLastKnownLocation(provider);
            } catch (RuntimeException ignored) {
                // provider missing or permission denied: no fix from it
            }
        }
        Task task = new Task();
        task.setResult(last);
        return task;
    }

    public void stopLocationUpdates() {
    }

    public void requestLocationUpdates(LocationRequest request, BaseCallback callback) {
        if (callback == null) {
            return;
        }
        removeLocationUpdates(callback);
        LocationListener listener = fix -> callback.onLocationResult(new LocationResult(Collections.singletonList(fix)));
        long interval = request == null ? 1000L : request.interval;
        for (String provider : PROVIDERS) {
            try {
                // Each provider's fixes reach the callback separately on the main looper, with no
                // fused merging.
                manager.requestLocationUpdates(provider, interval, 0f, listener, Looper.getMainLooper());
            } catch (RuntimeException ignored) {
                // provider missing or permission denied
            }
        }
        REGISTRATIONS.put(callback, listener);
    }

    public void removeLocationUpdates(BaseCallback callback) {
        LocationListener listener = callback == null ? null : REGISTRATIONS.remove(callback);
        if (listener != null) {
            manager.removeUpdates(listener);
        }
    }
}
