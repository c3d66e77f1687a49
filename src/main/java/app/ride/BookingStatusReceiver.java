/*
 * Broadcast receiver bound to a booking activity. When the RESULT_CODE extra is LOCAL, it shows a
 * toast and starts a RideRequestTask that polls checkStatus.php with the user's id, driver mode no
 * and the activity's current coordinates. Any other result code is ignored.
 */
package app.ride;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import tracker.eagle.mairaproject.UserVo;
import tracker.eagle.mairaproject.booking;

public final class BookingStatusReceiver extends BroadcastReceiver {
    public final booking bookingActivity;

    public BookingStatusReceiver(booking bookingActivity) {
        super();
        this.bookingActivity = bookingActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The sender must supply a RESULT_CODE extra; this read sits outside the try block, so a
        // missing value throws here.
        String resultCode = intent.getExtras().getString("RESULT_CODE");
        if (resultCode.equals("LOCAL")) {
            Toast.makeText(this.bookingActivity.getApplicationContext(), "Fetching..", Toast.LENGTH_SHORT).show();
            UserVo user = (UserVo)this.bookingActivity.getApplicationContext();

            try {
                // Driver mode is fixed to no here, unlike RideStatusReceiver, which reads it from
                // saved preferences.
                String driverMode = "no";
                RideRequestTask task = new RideRequestTask(this.bookingActivity, 0, 0);
                double latitude = this.bookingActivity.currentLatitude;
                double longitude = this.bookingActivity.currentLongitude;
                // Example: user 7 at 12.5, 77.25 gives
                // checkStatus.php?UserId=7&DriverMode=no&lat=12.5&lng=77.25.
                String url = (UserVo.serverUrl + "checkStatus.php?UserId=" + user.userId + "&DriverMode=" + driverMode + "&lat=" + latitude + "&lng=" + longitude);
                String[] urls = new String[]{url};
                task.execute(urls);
            }
            catch (Exception e){

            }
        }
    }
}
