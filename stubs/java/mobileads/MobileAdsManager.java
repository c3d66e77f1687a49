// Stand-in for the Mobile Ads initialisation singleton
package mobileads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gl;

import java.util.ArrayList;
import java.util.List;

import adrequest.AdRequestConfig;
import app.ride.InitCallback;

public class MobileAdsManager {
    private static MobileAdsManager instance;
    public final Object lock = new Object();
    public final Object settingLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List listeners = new ArrayList();
    public SettingManager settingManager;
    public AdRequestConfig requestConfiguration = new AdRequestConfig();

    public interface SettingManager {
        void setSettingsCallback(SettingsCallback callback);

        void setCreator(gl creator);

        void setRequestConfig(RequestConfigParcel config) throws RemoteException;
    }

    public MobileAdsManager() {
        requestConfiguration.childDirectedTag = -1;
        requestConfiguration.underAgeTag = -1;
    }

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    public void ensureSettingManager(Context context) throws RemoteException {
        if (settingManager == null) {
            // Installs a settings manager whose methods all do nothing, so callbacks, creators and
            // request configurations never reach the ads service.
            settingManager = new SettingManager() {
                public void setSettingsCallback(SettingsCallback callback) {
                }

                public void setCreator(gl creator) {
                }

                public void setRequestConfig(RequestConfigParcel config) {
                }
            };
        }
    }

    public Object getInitializationStatus() {
        // Returns the initialized flag as a Boolean, not an InitializationStatus.
        return initialized;
    }

    public void startInitialization(Context context) {
        List pending;
        synchronized (lock) {
            initialized = true;
            initializing = false;
            pending = new ArrayList(listeners);
            listeners.clear();
        }
        for (Object listener : pending) {
            ((InitCallback) listener).onInitializationComplete(getInitializationStatus());
        }
    }
}
