/*
 * Broadcast receiver tied to an OfferRide screen. When RESULT_CODE is LOCAL, it shows a toast and
 * reads the saveMode flag from the loginPrefs preferences to choose driver mode yes or no. It then
 * starts a RideNetworkTask that polls checkStatus.php with the user id and the screen's current
 * coordinates. Other codes are ignored.
 */
package app.ride;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import tracker.eagle.mairaproject.OfferRide;
import tracker.eagle.mairaproject.UserVo;

public final class RideStatusReceiver extends BroadcastReceiver {
    public final OfferRide ride;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String resultCode = intent.getExtras().getString("RESULT_CODE");
        if(resultCode.equals("LOCAL")) {
            Toast.makeText(this.ride.getApplicationContext(), "Fetching...", Toast.LENGTH_SHORT).show();
            UserVo user = (UserVo)this.ride.getApplicationContext();
            String driverMode;
            try {
                // The preferences handle is stored on the activity, replacing whatever it held.
                ride.loginPrefs = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
                // With no saved flag, the default false gives DriverMode=no.
                if(ride.loginPrefs.getBoolean("saveMode", false)) {
                    driverMode = "yes";
                } else {
                    driverMode = "no";
                }
                RideNetworkTask task = new RideNetworkTask(this.ride);
                double latitude = ride.currentLat;
                double longitude = ride.currentLng;
                // Example: saveMode true and user 7 give checkStatus.php?UserId=7&DriverMode=yes
                // followed by lat and lng.
                String url = (UserVo.serverUrl + "checkStatus.php?UserId=" + user.userId + "&DriverMode=" + driverMode + "&lat=" + latitude + "&lng=" + longitude);
                String[] urls = new String[]{url};
                task.execute(urls);
            }
            catch (Exception e){

            }
        }
    }

    public RideStatusReceiver(OfferRide ride) {
        super();
        this.ride = ride;
    }
}
