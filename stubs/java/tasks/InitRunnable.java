// Stand-in for the UMP consent-info request task (requestConsentInfoUpdate)
package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ride.ConsentUpdateSuccessListener;
import executors.ExecutorHolder;
import listeners.ConsentListener;
import playservices.ConsentManager;
import playservices.ConsentRegistry;
import requests.RequestBuilder;

public class InitRunnable implements Runnable {
    public final ExecutorHolder executorHolder;
    public final Activity activity;
    public final RequestBuilder params;
    public final ConsentUpdateSuccessListener onSuccess;
    public final ConsentListener onFailure;

    public InitRunnable(ExecutorHolder executorHolder, Activity activity, RequestBuilder params, ConsentUpdateSuccessListener onSuccess, ConsentListener onFailure) {
        this.executorHolder = executorHolder;
        this.activity = activity;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            ConsentManager manager = (ConsentManager) ConsentRegistry.from(activity).consentProvider.get();
            // Ignores params and sends no network request, unlike the UMP update, which asks its
            // server; it stores status 1 and reports success.
            manager.store.preferences.edit().putInt("consent_status", 1).commit();
            synchronized (manager.lock) {
                manager.initialized = true;
            }
            main.post(onSuccess::onConsentInfoUpdateSuccess);
        } catch (RuntimeException e) {
            main.post(() -> onFailure.onConsentGatheringComplete(e));
        }
    }
}
