/*
 * Handles a broadcast carrying a user id and coordinates. It builds a status-check URL that
 * includes a driver-mode flag taken from "loginPrefs", then starts RideNetworkTask with this
 * receiver. The incoming values are stored in fields first, so they are still there after
 * onReceive returns. Several toasts show the received values along the way. The static helper
 * reports whether TransparentDialogActivity is the top activity of any task it can see.
 */
package tracker.eagle.mairaproject;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import util.ErrorToast;

import java.net.URLEncoder;
import java.util.ArrayList;

import app.ride.RideNetworkTask;

@SuppressWarnings("unused")
public class MyBroadcastReceiver extends BroadcastReceiver {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public double lat, lng;
    public String userId;

    /**
     * Returns true as soon as any running task has TransparentDialogActivity on top, and false
     * when there is no ActivityManager. Since API 21, getRunningTasks returns only the caller's
     * own tasks.
     */
    public static boolean isTransparentDialogOnTop(Context mContext) {
        ActivityManager manager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningTaskInfo runningTaskInfo : manager
                    .getRunningTasks(Integer.MAX_VALUE)) {
                if (TransparentDialogActivity.class.getName()
                        .equals(runningTaskInfo.topActivity.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        this.context = context;
        new ArrayList<>();
        Toast.makeText(context, " OnReceive called ", Toast.LENGTH_SHORT)
                .show();
        String UserID = intent.getStringExtra("UserID");

        Toast.makeText(context, UserID + " OnReceive called ",
                Toast.LENGTH_SHORT).show();
        // Missing coordinates default to 0.0 and are still sent in the URL.
        lat = intent.getDoubleExtra("lat", 0);
        lng = intent.getDoubleExtra("lng", 0);
        userId = UserID;
        // A null UserID makes URLEncoder.encode throw NullPointerException. The catch reports it,
        // and no request is started.
        try {
            prefs = context.getSharedPreferences("loginPrefs",
                    Context.MODE_PRIVATE);
            Boolean saveMode = prefs.getBoolean("saveMode", false);
            String mode = "no";
            // DriverMode is "yes" only when "saveMode" is stored as true. A missing key gives
            // "no".
            if (saveMode)

                mode = "yes";
            // The Below GET method is used to get data from PHP code.
            String statusUrl = UserVo.serverUrl + "checkStatus.php?UserId="
                    + URLEncoder.encode(UserID, "UTF-8") + "&DriverMode=" + mode + "&lat=" + lat + "&lng="
                    + lng;
            Toast.makeText(context, UserID + " URL " + mode,
                    Toast.LENGTH_SHORT).show();
            Toast.makeText(context, lat + " URL " + lng, Toast.LENGTH_SHORT)
                    .show();
            // The task runs asynchronously and receives this receiver, whose fields were set
            // above.
            new RideNetworkTask(this).execute(new String[]{statusUrl});
        } catch (Exception e) {
            ErrorToast.show(e, new StringBuilder(" Exception "), context, 0);
        }
    }
}
