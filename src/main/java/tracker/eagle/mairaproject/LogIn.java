/*
 * Shows the login screen and fills it from the "loginPrefs" preferences file. It restores the
 * saved phone number and password, restores the two mutually exclusive mode checkboxes, and shows
 * the new-app button only when a non-empty value is stored. The sign-up, login, new-app and
 * checkbox actions are handled by separate listener classes. Each listener receives this activity
 * and an index telling it which control fired. The static helpers create the alert notification
 * channel and post a notification that reopens this screen. createAlertChannel has to run first on
 * API 26 and later, because a notification posted to a channel that does not exist is not shown
 * there. isNetworkAvailable reports connectivity and shows a toast when there is none.
 */
package tracker.eagle.mairaproject;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import app.ride.BaseModeHolder;
import app.ride.CameraSaveModeListener;
import app.ride.ClickHandler;
import app.ride.LoginClickListener;

import core.NotificationBuilder;
import core.NotificationPublisher;

import contentcompat.PermissionCompat;

public class LogIn extends Activity {
    public EditText phone, pass;
    public SharedPreferences prefs;
    public Button sign_up;
    public String phoneNumber, carNo;
    public SharedPreferences.Editor prefsEditor;
    public Button newapp;
    public CheckBox saveLoginCheckBox, cb_sm, cb_cm;
    public Boolean saveLogin, saveMode, saveCameraMode;
    public String features, latestVersion, vehicleType, email,
            userName, carBrand, phoneNo, cnic;
    public String carColor, adsFlag, accountStatus, password, userId;

    public ProgressDialog progressDialog;

     /**
      * Notification channels exist only from API 26, so older versions skip this entirely.
      * Creating a channel that already exists with the same id does not add a second one, so
      * calling this repeatedly is harmless.
      */
     public static void createAlertChannel(LogIn context) {
     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
     NotificationChannel channel = new NotificationChannel("KarPool",
     "KarPool", NotificationManager.IMPORTANCE_HIGH);
     channel.setDescription("KarPooling Alerts");
     NotificationManager notificationManager = (NotificationManager) context
     .getSystemService(Context.NOTIFICATION_SERVICE);
     notificationManager.createNotificationChannel(channel);
     }
     }

     public static void showNotification(LogIn context, String title,
     String message) {
     // Tapping the notification opens a new LogIn instance that carries the title and message as
     // extras. FLAG_IMMUTABLE stops receivers of the PendingIntent from changing that intent.
     Intent intent = new Intent(context, LogIn.class);
     // The id is fixed at 1, so each notification posted here replaces the previous one instead of
     // stacking.
     int mNotificationId = 1;
     intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
     Bundle bundle = new Bundle();
     bundle.putString("notify_title", title);
     bundle.putString("notify_content", message);
     intent.putExtras(bundle);
     intent.setAction(Intent.ACTION_VIEW);
     PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
     intent, PendingIntent.FLAG_IMMUTABLE);
     NotificationPublisher notificationManager = new NotificationPublisher(context);
     NotificationBuilder notify = new NotificationBuilder(context, "KarPool");
     Notification notification = notify.notification;
     notification.icon = R.drawable.union_1;
     notify.setLargeIcon(BitmapFactory.decodeResource(
     context.getResources(), R.drawable.union_1));
     notify.applyDefaults();
     // blue LED, 500 ms on / 500 ms off
     notification.ledARGB = Color.BLUE;
     notification.ledOnMS = 500;
     notification.ledOffMS = 500;
     notification.flags|= Notification.FLAG_SHOW_LIGHTS;
     // The platform reads this array as alternating wait and vibrate durations in milliseconds:
     // wait 500, vibrate 500, then wait 500.
     notification.vibrate = new long[]{500,500,500};
     notify.priority = 1;
     notify.contentTitle = NotificationBuilder.limitLength(title);
     notify.contentText = NotificationBuilder.limitLength(message);
     notify.contentIntent = pendingIntent;
     notify.visibility = 1;
     // Without the notification permission the method returns before posting, so neither the
     // notification nor the ringtone below happens.
     if (PermissionCompat.checkSelfPermission(context,
     Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
     return;
     }
     notificationManager.notify(mNotificationId, notify.build());

     // The sound is played separately from the notification. Any exception while looking up or
     // playing it is only printed, so a failed sound never undoes the posted notification.
     try {
     Uri uri = RingtoneManager
     .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
     Ringtone r = RingtoneManager.getRingtone(context, uri);
     r.play();
     } catch (Exception e) {
     e.printStackTrace();
     }

     }

    /**
     * Returns true only when an active network exists and reports both connected and available.
     * getActiveNetworkInfo returns null when there is no network at all, which takes the toast
     * branch and returns false.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()
                && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection!",
                    Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /** Called when the activity is first created. */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        phone = (EditText) findViewById(R.id.CellNo);
        pass = (EditText) findViewById(R.id.password);
        saveLoginCheckBox = (CheckBox) findViewById(R.id.saveLoginCheckBox);

        cb_sm = (CheckBox) findViewById(R.id.carsharing);
        cb_cm = (CheckBox) findViewById(R.id.viewCamera);

        // This same private preferences file is also read by MapsActivity and MyBroadcastReceiver,
        // so the keys written here are shared with them.
        prefs = this
                .getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        saveLogin = prefs.getBoolean("saveLogin", false);
        saveMode = prefs.getBoolean("saveMode", false);
        saveCameraMode = prefs.getBoolean("saveCameraMode", false);
        String newApp = prefs.getString("newApp", "");

        // The credential fields are filled only when "saveLogin" was stored as true. A missing key
        // defaults to false, so the fields start empty.
        if (saveLogin == true) {
            phone.setText(prefs.getString("phoneno", ""));
            pass.setText(prefs.getString("password", ""));
            saveLoginCheckBox.setChecked(true);
        }
        // The two mode boxes exclude each other here. If both flags are stored as true, the camera
        // block runs second and wins: cb_cm ends up checked and cb_sm unchecked.
        if (saveMode == true) {
            prefsEditor.putBoolean("saveMode", true);
            String mode = prefs.getString("mode", "");
            cb_sm.setChecked(true);
            cb_cm.setChecked(false);
        }
        if (saveCameraMode == true) {
            prefsEditor.putBoolean("saveCameraMode", true);
            String cameramode = prefs.getString("cameramode", "");
            cb_cm.setChecked(true);
            cb_sm.setChecked(false);
        }

        // Both boxes share one listener class, and the second argument, 0 or 1, tells the listener
        // which box changed.
        cb_sm.setOnCheckedChangeListener(new CameraSaveModeListener(this, 0));
        cb_cm.setOnCheckedChangeListener(new CameraSaveModeListener(this, 1));

        // This reads the text only once, at creation time. It therefore holds the restored number
        // (or "") and does not follow later typing.
        phoneNumber = phone.getText().toString();
        // The cast requires the application object to be a UserVo; any other Application class
        // makes this line throw ClassCastException.
        final UserVo userVo = (UserVo) getApplicationContext();
        sign_up = findViewById(R.id.SignUp);
        sign_up.setPaintFlags(sign_up.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        sign_up.setOnClickListener(new LoginClickListener(this, 0));

        final Button loginButton = findViewById(R.id.logIn);
        loginButton.setOnClickListener(new ClickHandler(this, 1, userVo));

        newapp = (Button) findViewById(R.id.newAppAvail);
        // The preference defaults to "", so the button stays hidden until some non-empty "newApp"
        // value has been stored.
        if (newApp == null || newApp.equals("")) {
            newapp.setVisibility(View.GONE);
        } else {
            newapp.setVisibility(View.VISIBLE);
        }
        newapp.setOnClickListener(new LoginClickListener(this, 1));

        // The bar is coloured and then hidden straight away, so the colour only shows if something
        // shows the bar again later.
        ActionBar bar = getActionBar();
        bar.setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#472fb5")));
        bar.hide();
    }

}
