/*
 * Runs the launch screen. It compares the installed version name with the latest version held in
 * the UserVo application object, records the result under the loginPrefs key newApp, and posts an
 * update notification when the two differ. When the ads flag is null or "0", it only schedules a
 * runnable after delayMillis. Otherwise it starts a consent-information request on the consent
 * manager's executor and, once consent is present, initializes the mobile ads runtime and loads an
 * interstitial. initStarted limits ad initialization to one run per Splash instance, and adLoading
 * marks an interstitial request in flight.
 */
package tracker.eagle.mairaproject;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.handlers.MultiTargetRunnable;

import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.gl;
import com.google.android.gms.internal.ads.pf;
import com.google.android.gms.internal.ads.qe;
import com.google.android.gms.internal.ads.yr;

import adrequest.AdRequestConfig;
import adrequest.InitializationListener;

import app.handlers.MultiTargetHelper;

import app.ride.AppUtils;
import app.ride.InitCallback;
import app.ride.AdLoadCallback;
import app.ride.ConsentUpdateSuccessListener;
import app.ride.LocationUpdateHandler;
import app.ride.SplashClickListener;

import playservices.ConsentManager;

import executors.ExecutorHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import listeners.ConsentListener;

import logging.ErrorLogger;

import mobileads.InitTask;
import mobileads.MobileAdsManager;
import mobileads.RequestConfigParcel;
import mobileads.Settings;
import mobileads.SettingsCallback;

import requests.RequestBuilder;

import tasks.InitRunnable;

import testing.TestDeviceBuilder;

public class Splash extends Activity {

    public Button retryButton;
    public Button continueButton;
    public int counter;

    public bq interstitialAd;
    public LocationUpdateHandler adsManager;
    public boolean adLoading;
    /**
     * Delay before the no-ads runnable fires: 500 ms, set in the constructor.
     */
    public final int delayMillis;

    public SharedPreferences.Editor prefsEditor;
    public boolean saveCameraMode;
    public static final int defaultValue;
    public TextView contactView;
    public boolean saveMode;
    /**
     * Set by the first initializeAds call; getAndSet does the check and the set in one atomic
     * step, so two threads cannot both get past the guard.
     */
    public final AtomicBoolean initStarted;

    public Splash() {
        this.delayMillis = 500;
        this.counter = 0;
        this.initStarted = new AtomicBoolean(false);
        new ArrayList();
    }

    /**
     * Joins or starts the shared MobileAdsManager setup, then requests the interstitial. Under the
     * manager's lock there are three cases: if a setup is already running, this listener is only
     * queued; if the manager is not yet set up, it is marked initializing and this call starts it;
     * if it is finished, only its status is read. The setup itself runs outside that lock, under
     * settingLock.
     */
    public final void initializeAds() {
        if (this.initStarted.getAndSet(true)) {
            return;
        }
        final InitCallback listener = new InitCallback();
        final MobileAdsManager instanceManager = MobileAdsManager.getInstance();
        // only the first caller starts the setup; later callers just queue their listener
        boolean startInitialization = false;
        synchronized (instanceManager.lock) {
            if (instanceManager.initializing) {
                instanceManager.listeners.add(listener);
            } else if (!instanceManager.initialized) {
                instanceManager.initializing = true;
                instanceManager.listeners.add(listener);
                startInitialization = true;
            } else {
                instanceManager.getInitializationStatus();
            }
        }
        if (startInitialization) {
            synchronized (instanceManager.settingLock) {
                try {
                    instanceManager.ensureSettingManager(this);
                    instanceManager.settingManager.setSettingsCallback(new SettingsCallback(instanceManager));
                    instanceManager.settingManager.setCreator(new gl());
                    final AdRequestConfig mRequestConfiguration = instanceManager.requestConfiguration;
                    // The request configuration is pushed only when at least one of the
                    // child-directed and under-age tags is not -1. A RemoteException here is
                    // logged as a warning and setup continues.
                    if (mRequestConfiguration.childDirectedTag != -1 || mRequestConfiguration.underAgeTag != -1) {
                        try {
                            instanceManager.settingManager.setRequestConfig(new RequestConfigParcel(mRequestConfiguration));
                        }
                        catch (RemoteException ex) {
                            ErrorLogger.warn("Unable to set request configuration parcel.", ex);
                        }
                    }
                }
                catch (RemoteException ex2) {
                    ErrorLogger.error("MobileAdsSettingManager initialization failed", ex2);
                }
                qe.a(this);
                // Each break leaves the labeled block, so setup starts on exactly one of the two
                // executors. When neither condition holds, it starts directly on the calling
                // thread.
                dispatch: {
                    if (pf.a.k()) {
                        if (Settings.instance.flags.get(qe.Q8)) {
                            ErrorLogger.info("Initializing on bg thread");
                            yr.a.execute(new InitTask(instanceManager, this, 0));
                            break dispatch;
                        }
                    }
                    if (pf.b.k()) {
                        if (Settings.instance.flags.get(qe.Q8)) {
                            yr.b.execute(new InitTask(instanceManager, this, 1));
                            break dispatch;
                        }
                    }
                    ErrorLogger.info("Initializing on calling thread");
                    instanceManager.startInitialization(this);
                }
            }
        }
        // Runs whether setup was just started, only queued or already finished; the interstitial
        // request does not wait for initialization to complete.
        this.loadInterstitialAd();
    }

    public final void loadInterstitialAd() {
        // Skips the request when an interstitial is already held. adLoading is set before the
        // asynchronous load starts, so it reads true while the load is pending; AdLoadCallback
        // receives this activity for the result.
        if (this.interstitialAd == null) {
            this.adLoading = true;
            bq.a(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new InitializationListener(new MultiTargetHelper(13)), new AdLoadCallback(this));
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.splash);
        final UserVo userVo = (UserVo) this.getApplicationContext();
        final ImageView imageView = (ImageView) this.findViewById(R.id.imageView4);
        final TextView textView = (TextView) this.findViewById(R.id.notice3);
        final TextView textView2 = (TextView) this.findViewById(R.id.ad);
        this.contactView = (TextView) this.findViewById(R.id.contactNo);
        // Reads the same loginPrefs file that OfferRide uses; the editor is kept in prefsEditor
        // for the writes below.
        final SharedPreferences shared = this.getApplicationContext().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        this.saveMode = shared.getBoolean("saveMode", false);
        this.saveCameraMode = shared.getBoolean("saveCameraMode", false);
        this.prefsEditor = shared.edit();
        try {
            final String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            final String latestVersion = userVo.latestVersion;
            // The notice is raised only when latestVersion is non-null, is not "0" and differs
            // from the installed versionName, ignoring case. For example, latest 2.1 against
            // installed 2.0 stores newApp as 2.1 and posts notification 101; 2.0 against 2.0
            // stores an empty newApp.
            if (latestVersion != null && !latestVersion.equals("0") && !userVo.latestVersion.equalsIgnoreCase(versionName)) {
                this.prefsEditor.putString("newApp", userVo.latestVersion);
                // commit() writes synchronously, so newApp is saved before the notification is
                // posted.
                this.prefsEditor.commit();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Channel ids are case-sensitive, so "karpool" is a
                    // separate channel from OfferRide's "KarPool".
                    final NotificationChannel notificationChannel = new NotificationChannel("karpool", "GlobalEagleTracker", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription("Global Eagle Tracker Alerts");
                    this.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
                }
                AppUtils.showNotification(this, "KarPool", "KarPool new Version is available", "KarPool", 101, "0");
            } else {
                this.prefsEditor.putString("newApp", "");
                this.prefsEditor.commit();
            }
        } catch (Exception e) {
            // the update notice is best-effort
        }
        // A null contactNo is appended as the text null by Java string concatenation.
        this.contactView.setText("Contact No:" + userVo.contactNo);
        this.retryButton = (Button) this.findViewById(R.id.retry_button);
        final String adsFlag = userVo.adsFlag;
        // With ads off, the retry button is hidden and the next step runs from a Handler on the
        // current (main) looper after 500 ms.
        if (adsFlag == null || adsFlag.equals("0")) {
            this.retryButton.setVisibility(View.GONE);

            new Handler().postDelayed(new MultiTargetRunnable(26, this), this.delayMillis);

        }
        else {
            // Starts the consent path. It builds a request carrying debug settings for a
            // registered test device and makes a copy of it. It then marks the consent manager
            // initialized under its lock and runs the consent-info update on the manager's
            // executor, passing a success binding and a copy of the consent listener.
            this.adsManager = new LocationUpdateHandler(this);
            final ConsentListener consentListener = new ConsentListener(this);
            final TestDeviceBuilder testDeviceBuilder = new TestDeviceBuilder(this);
            ((List) testDeviceBuilder.testDeviceIds).add("TEST-DEVICE-HASHED-ID");
            final RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.debugSettings = testDeviceBuilder.build();
            final RequestBuilder requestBuilder2 = new RequestBuilder(requestBuilder);
            final ConsentManager consentManager = (ConsentManager) this.adsManager.host;
            final ConsentUpdateSuccessListener binding = new ConsentUpdateSuccessListener(this.adsManager, consentListener);
            final ConsentListener listenerCopy = new ConsentListener(consentListener);
            synchronized (consentManager.lock) {
                consentManager.initialized = true;
            }
            final ExecutorHolder executorHolder = consentManager.executorHolder;
            ((Executor) executorHolder.executor).execute(new InitRunnable(executorHolder, this, requestBuilder2, binding, listenerCopy));
            // If hasConsent already reports consent, ads start right away instead of waiting for
            // the update; initStarted turns any later call into a no-op.
            if (this.adsManager.hasConsent()) {
                this.initializeAds();
            }
            (this.continueButton = (Button) this.findViewById(R.id.conti_button)).setVisibility(View.GONE);
            this.continueButton.setOnClickListener(new SplashClickListener(this, 0));
            this.retryButton.setOnClickListener(new SplashClickListener(this, 1));
        }
        this.getActionBar().hide();
    }

    static {
        defaultValue = 0;
    }
}
