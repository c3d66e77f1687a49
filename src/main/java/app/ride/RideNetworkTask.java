/*
 * Runs every network call of the ride screens as one AsyncTask whose integer mode chooses both the
 * work and the screen that receives the result. Modes 1 to 7 POST a form body to a URL off the
 * main thread and keep the reply text or the error message. Back on the main thread, they parse
 * the reply's data array into screen fields, list adapters, map markers, dialogs or notifications.
 * Mode 0 instead holds a line-based chat connection open and streams each received line to the
 * chat log. Calls always run onPreExecute (progress dialog and body suffix), then doInBackground
 * (postRequest or the chat loop), then onPostExecute, which routes to handleResult and its
 * per-screen helpers. The target and the response, error and payload fields are shared across
 * these steps, and chat mode gives them different meanings.
 */
package app.ride;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.ErrorToast;
import androidx.activity.result.MultiRoleHelper;
import app.handlers.CameraController;
import model.MarkerOptions;
import tracker.eagle.mairaproject.ChatActivity;
import tracker.eagle.mairaproject.LogIn;
import tracker.eagle.mairaproject.MapsActivity;
import tracker.eagle.mairaproject.MyBroadcastReceiver;
import tracker.eagle.mairaproject.OfferRide;
import tracker.eagle.mairaproject.R;
import tracker.eagle.mairaproject.Splash;
import tracker.eagle.mairaproject.TMHistoryList;
import tracker.eagle.mairaproject.TransparentDialogActivity;
import tracker.eagle.mairaproject.UserVo;
import tracker.eagle.mairaproject.ViewDetail;
import tracker.eagle.mairaproject.rejectApprov;

/**
 * One instance serves one request for one screen. mode fixes the cast applied to target
 * everywhere, so a task built with a mode that does not match its target's class fails with
 * ClassCastException at the first cast. Like any AsyncTask it executes once, which is why the
 * history flow starts a fresh task for its second request instead of reusing this one.
 */
public final class RideNetworkTask extends AsyncTask {

    /**
     * Selects the branch in every switch: 0 chat, 1 login, 2 map, 3 broadcast receiver, 4 offer
     * ride, 5 history, 6 booking detail, and 7 the approval list. handleResult also sends any
     * unknown value to the approval handler, but onPostExecute only forwards 1 to 7.
     */
    public int mode;
    /**
     * The screen or receiver that owns this request. Each handler casts it to the class matching
     * mode and writes parsed results straight into that object's public fields and views.
     */
    public final Object target;

    /**
     * In HTTP modes, response holds the reply lines joined by spaces, and error holds the
     * exception message; handlers treat a non-null error as failure and skip parsing. In chat
     * mode, the chat constructor stores the host in response and the first outgoing message in
     * error.
     */
    public String response, error;

    /**
     * In HTTP modes this is the form body string; it starts empty and is extended in onPreExecute,
     * and it is public so a caller can set the real body before execute. In chat mode it holds the
     * connection helper instead, so chat mode must never reach the String casts.
     */
    public Object payload;

    /**
     * Port for the chat connection; every HTTP task leaves it at 0, and only the chat branch reads
     * it.
     */
    public final int port;

    /**
     * Shared by all screen constructors. It clears error, which the handlers test to decide
     * success, and starts the body empty so onPreExecute can append to it. Example: with no body
     * set by the caller, the POST body becomes &data= --- simple test.
     */
    public RideNetworkTask(int mode, Object context) {
        this.mode = mode;
        this.target = context;
        this.error = null;
        this.payload = "";
        this.port = 0;
    }

    /**
     * Mode 3 turns the reply's data array into RideEntry objects for the broadcast receiver, shows
     * or refreshes the ride dialog for the current status, and posts a notification once per
     * status change. If error is set, it returns without telling the user anything. A reply with
     * no data array makes dataArray null, so length() throws and the outer catch reports it.
     */
    private void handleReceiverResponse() {
        MyBroadcastReceiver myBroadcastReceiver = ((MyBroadcastReceiver) this.target);
        if (this.error == null) {
            try {
                JSONObject jsonObj = new JSONObject(this.response);
                ArrayList arrayList = new ArrayList();
                JSONArray dataArray = jsonObj.optJSONArray("data");
                int length = dataArray.length();
                // Ends up holding the Status of the last entry read, so with several entries only
                // the last one steers the dialog and notification below. An empty array leaves it
                // empty, and none of the status branches match.
                String status = "";
                for (int i = 0; i < length; i++) {
                    // A broken entry is reported and skipped
                    try {
                        RideEntry rideEntry = new RideEntry();
                        JSONObject rideJson = dataArray.getJSONObject(i);
                        String source = rideJson.optString("Source").toString();
                        String destination = rideJson.optString("Distination").toString();
                        String rideStatus = rideJson.optString("Status").toString();
                        String phoneNo = rideJson.optString("Phoneno").toString();
                        String userName = rideJson.optString("Username").toString();
                        String bindUserId = rideJson.optString("bindUserId").toString();
                        String price = rideJson.optString("Price").toString();
                        String latitude = rideJson.optString("latitude").toString();
                        String longitude = rideJson.optString("longitude").toString();
                        String destLatitude = rideJson.optString("dlatitude").toString();
                        String destLongitude = rideJson.optString("dlongitude").toString();
                        // status is copied before the coordinates are parsed. An entry whose
                        // latitude is empty or not a number still sets status, even though new
                        // Double then throws and that entry is left out of the list.
                        status = rideStatus;
                        rideEntry.source = source;
                        rideEntry.destination = destination;
                        // The device position and userId come from the receiver, not from the
                        // reply, so every entry in one reply carries the same values.
                        rideEntry.currentLat = myBroadcastReceiver.lat;
                        rideEntry.currentLng = myBroadcastReceiver.lng;
                        rideEntry.status = rideStatus;
                        rideEntry.phoneNo = phoneNo;
                        rideEntry.userName = userName;
                        rideEntry.userId = myBroadcastReceiver.userId;
                        rideEntry.bindUserId = bindUserId;
                        rideEntry.price = price;
                        // new Double(String) parses the text. Empty or non-numeric text throws
                        // NumberFormatException, which the per-entry catch turns into a toast
                        // before moving to the next entry.
                        rideEntry.latitude = new Double(latitude);
                        rideEntry.longitude = new Double(longitude);
                        rideEntry.destLatitude = new Double(destLatitude);
                        rideEntry.destLongitude = new Double(destLongitude);
                        arrayList.add(rideEntry);
                    } catch (Exception e) {
                        Toast.makeText(myBroadcastReceiver.context, " --- ... " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Status that last raised a notification, kept in the receiver's preferences. It
                // is compared below with equals, which is case-sensitive, while the status tests
                // themselves use equalsIgnoreCase.
                String savedStatus = myBroadcastReceiver.prefs.getString("Status", "");
                // For response or Inprocess, the entries are shown. If the dialog is not on top, a
                // new dialog activity starts; otherwise a broadcast lets the open dialog refresh
                // with the new list instead of stacking a second one.
                if (status.equalsIgnoreCase("response") || status.equalsIgnoreCase("Inprocess")) {
                    Toast.makeText(myBroadcastReceiver.context, " ---response ... ", Toast.LENGTH_SHORT).show();
                    if (!MyBroadcastReceiver.isTransparentDialogOnTop(myBroadcastReceiver.context)) {
                        Intent intent = new Intent(myBroadcastReceiver.context, TransparentDialogActivity.class);
                        // NEW_TASK lets startActivity run from a context that is not an Activity,
                        // such as the one a broadcast receiver holds.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The list is passed as a Serializable extra, so every RideEntry in it
                        // must be Serializable for the intent to be written out.
                        intent.putExtra("customObjectList", arrayList);
                        myBroadcastReceiver.context.startActivity(intent);
                    } else {
                        Intent intent = new Intent("tracker.eagle.mairaproject.ACTION_UPDATE_ACTIVITY");
                        intent.putExtra("customObjectList", arrayList);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        myBroadcastReceiver.context.sendBroadcast(intent);
                    }
                }
                // request and reject take the same show-or-refresh path as above. The two blocks
                // differ only in the order of putExtra and addFlags, which does not change the
                // intent that is sent.
                if (status.equalsIgnoreCase("request") || status.equalsIgnoreCase("reject")) {
                    if (!MyBroadcastReceiver.isTransparentDialogOnTop(myBroadcastReceiver.context)) {
                        Intent intent = new Intent(myBroadcastReceiver.context, TransparentDialogActivity.class);
                        intent.putExtra("customObjectList", arrayList);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        myBroadcastReceiver.context.startActivity(intent);
                    } else {
                        Intent intent = new Intent("tracker.eagle.mairaproject.ACTION_UPDATE_ACTIVITY");
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("customObjectList", arrayList);
                        myBroadcastReceiver.context.sendBroadcast(intent);
                    }
                }
                // Notifies only when the status differs from the stored one and is one of four
                // values. Example: stored Booked with new Booked gives nothing; new reject stores
                // reject and notifies; a later poll still on reject stays silent. request has no
                // message text, so its notification body is only the fixed suffix.
                if (!status.equals(savedStatus) && (status.equalsIgnoreCase("Booked") || status.equalsIgnoreCase("reject") || status.equalsIgnoreCase("Inprocess") || status.equalsIgnoreCase("request"))) {
                    String message = "";
                    if (status.equalsIgnoreCase("Inprocess")) {
                        message = "Your required ride is available now!";
                    }
                    if (status.equalsIgnoreCase("Booked")) {
                        message = "Your Booking Confirmed now!";
                    }
                    if (status.equalsIgnoreCase("reject")) {
                        message = "Sorry your Booking rejected by rider!";
                    }
                    // A fresh editor is taken from prefs, and commit writes synchronously, so the
                    // new stored status is in place before the next poll compares against it.
                    myBroadcastReceiver.prefsEditor = myBroadcastReceiver.prefs.edit();
                    myBroadcastReceiver.prefsEditor.putString("Status", status);
                    myBroadcastReceiver.prefsEditor.commit();
                    AppUtils.showNotification(myBroadcastReceiver.context, "KarPool", message + "@Copy Right Sample Apps 2025!", "KarPool", 0, "123");
                }
            } catch (Exception e) {
                // Any failure outside the per-entry loop lands here, including a reply that is not
                // JSON or has no data array. It is handed to ErrorToast.show with the receiver's
                // context.
                ErrorToast.show(e, new StringBuilder("Exception-test-"), ((MyBroadcastReceiver) this.target).context, 1);
            }
        }
    }

    /**
     * Mode 4 follows the same parsing, dialog and notification rules as the receiver handler. The
     * device position and preferences come from the OfferRide instance and the user id from the
     * application object, but every toast and intent uses the static OfferRide.context rather than
     * the instance.
     */
    private void handleOfferRideResponse() {
        OfferRide offerRide = (OfferRide) this.target;
        // The application object is cast to UserVo. The cast holds only when the running
        // Application is a UserVo; the login and list handlers depend on the same cast.
        UserVo userVo = (UserVo) offerRide.getApplicationContext();
        if (this.error == null) {
            try {
                JSONObject jsonObj = new JSONObject(this.response);
                ArrayList arrayList = new ArrayList();
                JSONArray dataArray = jsonObj.optJSONArray("data");
                int length = dataArray.length();
                String status = "";
                for (int i = 0; i < length; i++) {
                    // A broken entry is reported and skipped
                    try {
                        RideEntry rideEntry = new RideEntry();
                        JSONObject rideJson = dataArray.getJSONObject(i);
                        String source = rideJson.optString("Source").toString();
                        String destination = rideJson.optString("Distination").toString();
                        String rideStatus = rideJson.optString("Status").toString();
                        String phoneNo = rideJson.optString("Phoneno").toString();
                        String userName = rideJson.optString("Username").toString();
                        String bindUserId = rideJson.optString("bindUserId").toString();
                        String price = rideJson.optString("Price").toString();
                        String latitude = rideJson.optString("latitude").toString();
                        String longitude = rideJson.optString("longitude").toString();
                        String destLatitude = rideJson.optString("dlatitude").toString();
                        String destLongitude = rideJson.optString("dlongitude").toString();
                        // Taken before the coordinates are parsed, so an entry dropped for bad
                        // coordinates still decides the status, and the last entry read wins.
                        status = rideStatus;
                        rideEntry.source = source;
                        rideEntry.destination = destination;
                        rideEntry.currentLat = offerRide.currentLat;
                        rideEntry.currentLng = offerRide.currentLng;
                        rideEntry.status = rideStatus;
                        rideEntry.phoneNo = phoneNo;
                        rideEntry.userName = userName;
                        rideEntry.userId = userVo.userId;
                        rideEntry.bindUserId = bindUserId;
                        rideEntry.price = price;
                        rideEntry.latitude = new Double(latitude);
                        rideEntry.longitude = new Double(longitude);
                        rideEntry.destLatitude = new Double(destLatitude);
                        rideEntry.destLongitude = new Double(destLongitude);
                        arrayList.add(rideEntry);
                    } catch (Exception e) {
                        Toast.makeText(OfferRide.context, " --- ... " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                String savedStatus = offerRide.loginPrefs.getString("Status", "");
                if (status.equalsIgnoreCase("response") || status.equalsIgnoreCase("Inprocess")) {
                    if (!OfferRide.isTransparentDialogRunning(OfferRide.context)) {
                        Intent intent = new Intent(OfferRide.context, TransparentDialogActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("customObjectList", arrayList);
                        OfferRide.context.startActivity(intent);
                    } else {
                        Intent intent = new Intent("tracker.eagle.mairaproject.ACTION_UPDATE_ACTIVITY");
                        intent.putExtra("customObjectList", arrayList);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        OfferRide.context.sendBroadcast(intent);
                    }
                }
                if (status.equalsIgnoreCase("request") || status.equalsIgnoreCase("reject")) {
                    if (!OfferRide.isTransparentDialogRunning(OfferRide.context)) {
                        Intent intent = new Intent(OfferRide.context, TransparentDialogActivity.class);
                        intent.putExtra("customObjectList", arrayList);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        OfferRide.context.startActivity(intent);
                    } else {
                        Intent intent = new Intent("tracker.eagle.mairaproject.ACTION_UPDATE_ACTIVITY");
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("customObjectList", arrayList);
                        OfferRide.context.sendBroadcast(intent);
                    }
                }
                // Same once-per-change rule as in the receiver, with the status stored in
                // loginPrefs and compared with equals. A change only in letter case therefore also
                // counts as new and notifies again.
                if (!status.equals(savedStatus) && (status.equalsIgnoreCase("Booked") || status.equalsIgnoreCase("reject") || status.equalsIgnoreCase("Inprocess") || status.equalsIgnoreCase("request"))) {
                    String message = "";
                    if (status.equalsIgnoreCase("Inprocess")) {
                        message = "Your required ride is available now!";
                    }
                    if (status.equalsIgnoreCase("Booked")) {
                        message = "Your Booking Confirmed now!";
                    }
                    if (status.equalsIgnoreCase("reject")) {
                        message = "Sorry your Booking rejected by rider!";
                    }
                    offerRide.prefsEditor = offerRide.loginPrefs.edit();
                    offerRide.prefsEditor.putString("Status", status);
                    offerRide.prefsEditor.commit();
                    AppUtils.showNotification(OfferRide.context, "KarPool", message + "@Copy Right Sample Apps 2025!", "KarPool", 0, "123");
                }
            } catch (Exception e) {
                ErrorToast.show(e, new StringBuilder("Exception-test-"), OfferRide.context, 1);
            }
        }
    }

    /**
     * Mode 5 runs in two rounds on the same screen. With searchEnabled false, the reply entries
     * are read and discarded, then searchEnabled is set and a second mode-5 task fetches
     * getPool.php. With searchEnabled true, each entry becomes a UserVo row with an icon and is
     * bound to the list.
     */
    private void handleHistoryResponse() {
        TMHistoryList list = (TMHistoryList) this.target;
        // The dialog exists only if resultsEnabled was true in onPreExecute, so the same flag
        // guards it here. The check runs before the error test, so the dialog also closes when the
        // request failed.
        if (list.resultsEnabled && list.progressDialog.isShowing()) {
            list.progressDialog.cancel();
        }
        if (this.error != null) {
            Toast.makeText(list.getApplicationContext(), "------------web on post error---------" + this.error, Toast.LENGTH_LONG).show();
        } else {
            try {
                JSONArray dataArray = new JSONObject(this.response).optJSONArray("data");
                ((TMHistoryList) this.target).results = new ArrayList();
                // results was just replaced with a new list, while resultIcons below is only
                // appended to and is not cleared in this handler. A missing data array throws at
                // length() and ends in the toast at the bottom.
                int length = dataArray.length();
                UserVo userVo = (UserVo) ((TMHistoryList) this.target).getApplicationContext();
                for (int i = 0; i < length; i++) {
                    UserVo poolUser = new UserVo();
                    JSONObject poolJson = dataArray.getJSONObject(i);
                    if (((TMHistoryList) this.target).searchEnabled) {
                        String source = poolJson.optString("Source").toString();
                        String destination = poolJson.optString("Distination").toString();
                        String time = poolJson.optString("Time").toString();
                        String price = poolJson.optString("Price").toString();
                        poolJson.optString("Seats").toString();
                        String availableSeats = poolJson.optString("AvailableSeats").toString();
                        String userId = poolJson.optString("Userid").toString();
                        poolUser.source = "" + source;
                        poolUser.destination = destination;
                        poolUser.time = time;
                        poolUser.price = price;
                        poolUser.userId = userId;
                        poolUser.availableSeats = availableSeats;
                        poolUser.carBrand = poolJson.optString("Carbrand");
                        poolUser.carNo = poolJson.optString("Carno");
                        poolUser.carColor = poolJson.optString("Color");
                        poolUser.currentPhone = poolJson.optString("Phoneno");
                        ((TMHistoryList) this.target).results.add(poolUser);
                        ((TMHistoryList) this.target).resultIcons.add(BitmapFactory.decodeResource(((TMHistoryList) this.target).getResources(), R.drawable.ic_drawer));
                    } else {
                        poolJson.optString("DeviceId").toString();
                        poolJson.optString("vehicleNO").toString();
                    }
                }
                if (((TMHistoryList) this.target).searchEnabled) {
                    // Second round: the adapter is built over the icons and results gathered above
                    // and set on the list, and the return skips the follow-up request.
                    list.historyAdapter = new TripListAdapter(list, list, list.resultIcons, list.results);
                    ((TMHistoryList) this.target).historyList.setSelector(R.drawable.list_selector);
                    ((TMHistoryList) this.target).historyList.setAdapter(((TMHistoryList) this.target).historyAdapter);
                    return;
                }
                ((TMHistoryList) this.target).searchEnabled = true;
                // First round: the follow-up URL takes the app-wide source and destination and the
                // time label text and inserts them as they are. Example: source A, destination B
                // and label X give serverUrl followed by
                // getPool.php?source=A&distination=B&fromDate=X.
                String url = UserVo.serverUrl + "getPool.php?source=" + ((UserVo) ((TMHistoryList) this.target).getApplicationContext()).source + "&distination=" + ((UserVo) ((TMHistoryList) this.target).getApplicationContext()).destination + "&fromDate=" + TMHistoryList.selectedTimeLabel.getText().toString();
                // searchEnabled was set just above, so this new task's reply takes the binding
                // branch instead of coming back here. Its onPreExecute shows another dialog if
                // resultsEnabled is true.
                RideNetworkTask rideNetworkTask = new RideNetworkTask(5, (TMHistoryList) this.target);
                rideNetworkTask.execute(new String[]{url});
                return;
            } catch (Exception e) {
                Toast.makeText(list.getApplicationContext(), " Exception-- " + e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * Mode 6 fills bookingList and the bookings id list from the reply, rebinding the list view
     * after each entry, then shares the id list through the application object. A reply error only
     * produces a toast.
     */
    private void handleViewDetailResponse() {
        ViewDetail viewDetail = (ViewDetail) this.target;
        if (viewDetail.active && viewDetail.progressDialog.isShowing()) {
            viewDetail.progressDialog.cancel();
        }
        if (this.error != null) {
            Toast.makeText(viewDetail.getApplicationContext(), "------------web on post error---------" + this.error, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            JSONArray dataArray = new JSONObject(this.response).optJSONArray("data");
            ((ViewDetail) this.target).bookingList = new ArrayList();
            // A reply without a data array makes dataArray null, so length() throws and the outer
            // catch shows the message, with bookingList and bookings already emptied.
            int length = dataArray.length();
            UserVo userVo = (UserVo) ((ViewDetail) this.target).getApplicationContext();
            ((ViewDetail) this.target).bookings = new ArrayList();
            for (int i = 0; i < length; i++) {
                UserVo bookingUser = new UserVo();
                JSONObject bookingJson = dataArray.getJSONObject(i);
                String source = bookingJson.optString("Source").toString();
                String destination = bookingJson.optString("Distination").toString();
                String userName = bookingJson.optString("Username").toString();
                String male = bookingJson.optString("Male").toString();
                String female = bookingJson.optString("Female").toString();
                String averageRating = bookingJson.optString("average_rating").toString();
                String totalRides = bookingJson.optString("total_rides").toString();
                String userId = bookingJson.optString("Userid").toString();
                String status = bookingJson.optString("Status").toString();
                String phoneNo = bookingJson.optString("Phoneno").toString();
                // Written into the application object for every entry, so after the loop it holds
                // the BindUserId of the last entry only.
                userVo.bindUserId = bookingJson.optString("BindUserId").toString();
                bookingUser.source = "" + source;
                bookingUser.destination = destination;
                bookingUser.name = userName;
                bookingUser.maleSeats = male;
                bookingUser.femaleSeats = female;
                bookingUser.userId = userId;
                ((ViewDetail) this.target).bookings.add(userId);
                // A rating that arrives as the text null is shown as 0. totalRides is kept as
                // received, unlike the approval handler, which zeroes both fields.
                if (averageRating == null || averageRating.equals("null") || averageRating.equals(null)) {
                    averageRating = "0";
                }
                bookingUser.averageRating = averageRating;
                bookingUser.totalRides = totalRides;
                bookingUser.status = status;
                // Because the adapter is rebuilt and set inside the loop, the list already shows
                // every entry added so far if a later entry throws into the outer catch.
                bookingUser.phone = phoneNo;
                ((ViewDetail) this.target).bookingList.add(bookingUser);
                // A failure while binding the list is reported without stopping the loop
                try {
                    ((ViewDetail) this.target).adapter = new BookingListAdapter((ViewDetail) this.target, (ViewDetail) this.target, ((ViewDetail) this.target).bookingList);
                    ((ViewDetail) this.target).listView.setSelector(R.drawable.list_selector);
                    ((ViewDetail) this.target).listView.setAdapter(((ViewDetail) this.target).adapter);
                } catch (Exception e) {
                    Toast.makeText(((ViewDetail) this.target).getApplicationContext(), " Exception-- " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            // Assigns the same list object as the screen's bookings field, not a copy, so later
            // changes made through either reference are seen by both.
            userVo.bindUserIds = ((ViewDetail) this.target).bookings;
        } catch (Exception e) {
            Toast.makeText(viewDetail.getApplicationContext(), " Exception-- " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mode 7 works like the booking detail handler but without the shared BindUserId and status
     * fields. There is no try around the adapter binding, so a binding failure ends the whole loop
     * through the outer catch instead of skipping one entry.
     */
    private void handleRejectApprovResponse() {
        rejectApprov rejectapprov = (rejectApprov) this.target;
        if (rejectapprov.enabled && rejectapprov.progressDialog.isShowing()) {
            rejectapprov.progressDialog.cancel();
        }
        if (this.error != null) {
            Toast.makeText(rejectapprov.getApplicationContext(), "------------web on post error---------" + this.error, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            JSONArray dataArray = new JSONObject(this.response).optJSONArray("data");
            ((rejectApprov) this.target).historyItems = new ArrayList();
            // A reply without a data array makes dataArray null. length() then throws and the
            // outer catch reports it, after historyItems and pools have been emptied.
            int length = dataArray.length();
            UserVo userVo = (UserVo) ((rejectApprov) this.target).getApplicationContext();
            ((rejectApprov) this.target).pools = new ArrayList();
            for (int i = 0; i < length; i++) {
                UserVo poolUser = new UserVo();
                JSONObject poolJson = dataArray.getJSONObject(i);
                String source = poolJson.optString("Source").toString();
                String destination = poolJson.optString("Distination").toString();
                String userName = poolJson.optString("Username").toString();
                String male = poolJson.optString("Male").toString();
                String female = poolJson.optString("Female").toString();
                String averageRating = poolJson.optString("average_rating").toString();
                String totalRides = poolJson.optString("total_rides").toString();
                String userId = poolJson.optString("Userid").toString();
                String phoneNo = poolJson.optString("Phoneno").toString();
                poolUser.source = "" + source;
                poolUser.destination = destination;
                poolUser.name = userName;
                poolUser.maleSeats = male;
                poolUser.femaleSeats = female;
                poolUser.userId = userId;
                poolUser.phone = phoneNo;
                ((rejectApprov) this.target).pools.add(userId);
                // When the rating arrives as the text null, rating and ride count both become 0;
                // otherwise both are kept as received.
                if (averageRating == null || averageRating.equals("null") || averageRating.equals(null)) {
                    poolUser.averageRating = "0";
                    poolUser.totalRides = "0";
                } else {
                    poolUser.averageRating = averageRating;
                    poolUser.totalRides = totalRides;
                }
                ((rejectApprov) this.target).historyItems.add(poolUser);
                ((rejectApprov) this.target).historyAdapter = new BookingListAdapter((rejectApprov) this.target, (rejectApprov) this.target, ((rejectApprov) this.target).historyItems);
                ((rejectApprov) this.target).historyListView.setSelector(R.drawable.list_selector);
                ((rejectApprov) this.target).historyListView.setAdapter(((rejectApprov) this.target).historyAdapter);
            }
            // The same shared-list assignment as in mode 6, here using this screen's pool ids, so
            // the application object and the screen hold one list.
            userVo.bindUserIds = ((rejectApprov) this.target).pools;
        } catch (Exception e) {
            Toast.makeText(rejectapprov.getApplicationContext(), " Exception-- " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends payload as the request body to urls[0] and stores either the reply or the error
     * message; any further URLs are ignored. Every case label falls through to the same default
     * block, so all modes behave alike here. It runs on the background thread and touches no
     * views.
     */
    public final void postRequest(String... urls) {
        switch (this.mode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default: {
                BufferedReader reader = null;
                try {
                    // setDoOutput makes the connection send a body, which for an HTTP URL also
                    // turns the request into a POST.
                    URLConnection connection = new URL(urls[0]).openConnection();
                    connection.setDoOutput(true);
                    OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                    // payload is cast to String, so only the HTTP modes can reach this. The writer
                    // is flushed, which sends the body, but it is not closed.
                    writer.write((String) this.payload);
                    writer.flush();
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        // Line breaks are replaced by single spaces. Example: the reply lines
                        // {"data": and []} become {"data": []} plus a trailing space, which
                        // JSONObject still parses.
                        sb.append(line + " ");
                    }
                    this.response = sb.toString();
                } catch (Exception e) {
                    // On failure, response stays null and only the message is kept. The handlers
                    // test error before parsing, so they never see the null response.
                    this.error = e.getMessage();
                } finally {
                    try {
                        // reader is still null if the failure came before the input stream opened.
                        // close then throws NullPointerException, and the empty catch swallows it.
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
        }
    }

    /**
     * Runs on the main thread after the request and dispatches on mode. Login and map replies are
     * handled inline, and the others by the private helpers. Each branch casts target to its
     * screen class, so mode and target must agree.
     */
    public final void handleResult() {
        switch (this.mode) {
            case 1:
                LogIn login = (LogIn) this.target;
                // The login dialog is always created in onPreExecute, so unlike the other modes
                // this check needs no flag.
                if (login.progressDialog.isShowing()) {
                    login.progressDialog.cancel();
                }
                if (this.error != null) {
                    Toast.makeText(login.getApplicationContext(), "------------web on post error---------" + this.error, Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    JSONObject responseJson = new JSONObject(this.response);
                    JSONArray dataArray = responseJson.optJSONArray("data");
                    int userCount = dataArray.length();
                    // An empty data array is treated as an unregistered user. The user gets a
                    // toast and a notification, with the alert channel created first, and no login
                    // fields change.
                    if (userCount == 0) {
                        Toast.makeText(((LogIn) this.target).getApplicationContext(), " Not a Registered User... ", Toast.LENGTH_SHORT).show();
                        LogIn.createAlertChannel((LogIn) this.target);
                        LogIn.showNotification((LogIn) this.target, "Not a Registered User", " Please Register youself!");
                        return;
                    }
                    // Each entry overwrites the same screen fields, so with several entries only
                    // the last one counts for the checks below.
                    for (int i = 0; i < userCount; i++) {
                        JSONObject userJson = dataArray.getJSONObject(i);
                        new UserVo();
                        userJson.optString("Passwordc").toString();
                        String password = userJson.optString("Password").toString();
                        String id = userJson.optString("Id").toString();
                        String userName = userJson.optString("Username").toString();
                        String phoneNo = userJson.optString("Phoneno").toString();
                        String email = userJson.optString("Email").toString();
                        String cnic = userJson.optString("CNIC").toString();
                        String carBrand = userJson.optString("Carbrand").toString();
                        String carNo = userJson.optString("Carno").toString();
                        String carColor = userJson.optString("Color").toString();
                        String adView = userJson.optString("adView").toString();
                        String version = userJson.optString("version");
                        String status = userJson.optString("status");
                        String icons = userJson.optString("icons");
                        String features = userJson.optString("features");
                        ((LogIn) this.target).password = password;
                        ((LogIn) this.target).userName = userName;
                        ((LogIn) this.target).email = email;
                        ((LogIn) this.target).cnic = cnic;
                        ((LogIn) this.target).carBrand = carBrand;
                        ((LogIn) this.target).carNo = carNo;
                        ((LogIn) this.target).carColor = carColor;
                        ((LogIn) this.target).phoneNo = phoneNo;
                        ((LogIn) this.target).accountStatus = status;
                        ((LogIn) this.target).userId = id;
                        ((LogIn) this.target).adsFlag = adView;
                        ((LogIn) this.target).latestVersion = version;
                        ((LogIn) this.target).vehicleType = icons;
                        ((LogIn) this.target).features = features;
                    }
                    // Success needs a non-empty phone and status 0. Example: status 0 with a phone
                    // opens Splash; status 1 gives the suspension message whatever the phone;
                    // status 0 with an empty phone falls through to the not-registered toast.
                    if (!((LogIn) this.target).phoneNo.equals("") && ((LogIn) this.target).accountStatus.equals("0")) {
                        Intent intent = new Intent((LogIn) this.target, Splash.class);
                        // With save login ticked, the typed phoneNumber and the account fields are
                        // stored. Otherwise the editor is cleared so nothing from an earlier saved
                        // login survives. Both paths are written by the commit after this block.
                        if (((LogIn) this.target).saveLoginCheckBox.isChecked()) {
                            ((LogIn) this.target).prefsEditor.putBoolean("saveLogin", true);
                            ((LogIn) this.target).prefsEditor.putString("phoneno", ((LogIn) this.target).phoneNumber);
                            ((LogIn) this.target).prefsEditor.putString("password", ((LogIn) this.target).password);
                            ((LogIn) this.target).prefsEditor.putString("userId", ((LogIn) this.target).userId);
                            ((LogIn) this.target).prefsEditor.putString("Carno", ((LogIn) this.target).carNo);
                            ((LogIn) this.target).prefsEditor.putString("Carbrand", ((LogIn) this.target).carBrand);
                            ((LogIn) this.target).prefsEditor.putString("CarColor", ((LogIn) this.target).carColor);
                            ((LogIn) this.target).prefsEditor.putString("userName", ((LogIn) this.target).userName);
                            ((LogIn) this.target).prefsEditor.putString("email", ((LogIn) this.target).email);
                            ((LogIn) this.target).prefsEditor.putString("cnic", ((LogIn) this.target).cnic);
                        } else {
                            ((LogIn) this.target).prefsEditor.clear();
                        }
                        ((LogIn) this.target).prefsEditor.commit();
                        // The application object is the session other screens read. phone comes
                        // from the typed phoneNumber, not from the phoneNo returned by the server.
                        UserVo appUser = (UserVo) ((LogIn) this.target).getApplicationContext();
                        appUser.userId = ((LogIn) this.target).userId;
                        appUser.name = ((LogIn) this.target).userName;
                        appUser.phone = ((LogIn) this.target).phoneNumber;
                        appUser.email = ((LogIn) this.target).email;
                        appUser.carBrand = ((LogIn) this.target).carBrand;
                        appUser.carColor = ((LogIn) this.target).carColor;
                        appUser.carNo = ((LogIn) this.target).carNo;
                        appUser.cnic = ((LogIn) this.target).cnic;
                        appUser.email = ((LogIn) this.target).email;
                        appUser.adsFlag = ((LogIn) this.target).adsFlag;
                        appUser.latestVersion = ((LogIn) this.target).latestVersion;
                        appUser.features = ((LogIn) this.target).features;
                        appUser.vehicleType = ((LogIn) this.target).vehicleType;
                        ((LogIn) this.target).startActivity(intent);
                        ((LogIn) this.target).finish();
                        return;
                    }
                    // Reached only when the success test failed. Any status other than 0 means
                    // suspension here, even with an empty phone.
                    if (!((LogIn) this.target).accountStatus.equals("0")) {
                        Toast.makeText(((LogIn) this.target).getApplicationContext(), "Your account has been suspended,due to rule violation! ", Toast.LENGTH_SHORT).show();
                        LogIn.createAlertChannel((LogIn) this.target);
                        LogIn.showNotification((LogIn) this.target, "Your account has been suspended", "due to rule violation!");
                        return;
                    }
                    Toast.makeText(((LogIn) this.target).getApplicationContext(), " Not a Registered User... ", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    // JSON errors and a missing data array end here. Screen fields already copied
                    // in the loop stay set, but preferences and the application object are left
                    // untouched.
                    e.printStackTrace();
                    Toast.makeText(login.getApplicationContext(), " My Exception-- " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                // Mode 2 draws each pool on the map: a source marker, a destination marker, and
                // one marker per midpoint, recording every point in stopList in order. Example:
                // one pool with two midpoints gives stopList [source, destination, mid0, mid1],
                // and a second pool appends its own points after those.
                MapsActivity mapsActivity = (MapsActivity) this.target;
                // The dialog exists only when trackingEnabled was true in onPreExecute, so the
                // same flag guards the cancel, and it runs before the error test.
                if (mapsActivity.trackingEnabled && mapsActivity.progressDialog.isShowing()) {
                    mapsActivity.progressDialog.cancel();
                }
                if (this.error != null) {
                    Toast.makeText(mapsActivity.getApplicationContext(), "------------web on post error---------" + this.error, Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    JSONArray poolArray = new JSONObject(this.response).optJSONArray("data");
                    int poolCount = poolArray.length();
                    UserVo appUser = (UserVo) ((MapsActivity) this.target).getApplicationContext();
                    ((MapsActivity) this.target).stopList = new ArrayList<>();
                    // stopList was just recreated, so points from an earlier reply do not carry
                    // over. Markers already on the map are not removed here.
                    for (int i = 0; i < poolCount; i++) {
                        UserVo poolUser = new UserVo();
                        JSONObject poolJson = poolArray.getJSONObject(i);
                        String poolId = poolJson.optString("Id").toString();
                        String source = poolJson.optString("Source").toString();
                        String destination = poolJson.optString("Distination").toString();
                        String latitude = poolJson.optString("Latitude").toString();
                        String longitude = poolJson.optString("Longitude").toString();
                        String destLatitude = poolJson.optString("DLatitude").toString();
                        String destLongitude = poolJson.optString("DLongitude").toString();
                        poolJson.optString("Midpoints").toString();
                        String midLatLngs = poolJson.optString("Midlatlngs").toString();
                        poolUser.source = "" + source;
                        poolUser.destination = destination;
                        // An empty or non-numeric Latitude throws, and the outer catch ends the
                        // whole loop, leaving the markers of earlier pools drawn.
                        poolUser.latitude = new Double(latitude);
                        new Double(longitude).doubleValue();
                        poolUser.currentPhone = appUser.phone;
                        MapsActivity sourceActivity = (MapsActivity) this.target;
                        LatLng latLng = new LatLng(new Double(latitude).doubleValue(), new Double(longitude).doubleValue());
                        // Overwritten for each pool, so the screen ends up with the id of the last
                        // pool in the reply.
                        sourceActivity.poolId = poolId;
                        CameraController sourceMap = sourceActivity.map;
                        MarkerOptions sourceMarker = new MarkerOptions();
                        sourceMarker.position(latLng);
                        sourceMarker.title = " " + poolUser.source;
                        sourceMap.addMarker(sourceMarker);
                        LatLng destLatLng;
                        // Stored destination coordinates are used when DLatitude is non-empty, and
                        // then both DLatitude and DLongitude are parsed as numbers.
                        if (destLatitude != null && !destLatitude.equals("")) {
                            double destLat = new Double(destLatitude).doubleValue();
                            double destLng = new Double(destLongitude).doubleValue();
                            destLatLng = new LatLng(destLat, destLng);
                        } else {
                            // No destination coordinates: look them up by the destination name
                            MapsActivity geocodeActivity = (MapsActivity) this.target;
                            try {
                                // Looks up the destination by its name through Geocoder, asking
                                // for at most one result. No result, or an IOException, leaves
                                // destLatLng null.
                                List<Address> addresses = geocodeActivity.geocoder.getFromLocationName(poolUser.destination, 1);
                                if (addresses != null && addresses.size() > 0) {
                                    Address address = addresses.get(0);
                                    double addressLat = address.getLatitude();
                                    double addressLng = address.getLongitude();
                                    destLatLng = new LatLng(addressLat, addressLng);
                                } else {
                                    destLatLng = null;
                                }
                            } catch (IOException e2) {
                                e2.printStackTrace();
                                destLatLng = null;
                            }
                        }
                        CameraController destMap = ((MapsActivity) this.target).map;
                        MarkerOptions destMarker = new MarkerOptions();
                        // destLatLng can be null when the lookup found nothing, and that same null
                        // value is also added to stopList below.
                        destMarker.position(destLatLng);
                        destMarker.title = " " + poolUser.destination;
                        destMap.addMarker(destMarker);
                        ((MapsActivity) this.target).stopList.add(latLng);
                        ((MapsActivity) this.target).stopList.add(destLatLng);
                        if (midLatLngs != null && !midLatLngs.equals("")) {
                            // Midpoints are separated by #. The whole text is trimmed, then each
                            // part has all spaces removed before parsing. Example: a # b splits
                            // into a and b, giving markers MidPoint_0 and MidPoint_1.
                            String[] midPoints = midLatLngs.trim().split("#");
                            int midCount = midPoints.length;
                            int midIndex = 0;
                            for (int j = 0; j < midCount; j++) {
                                String midPoint = midPoints[j];
                                // parsePoly turns one midpoint text into a LatLng. The accepted
                                // format is whatever MapsActivity.parsePoly defines.
                                LatLng midLatLng = MapsActivity.parsePoly((MapsActivity) this.target, midPoint.replaceAll(" ", ""));
                                CameraController midMap = ((MapsActivity) this.target).map;
                                MarkerOptions midMarker = new MarkerOptions();
                                midMarker.position(midLatLng);
                                midMarker.title = " MidPoint_" + midIndex;
                                midMap.addMarker(midMarker);
                                ((MapsActivity) this.target).stopList.add(midLatLng);
                                midIndex++;
                            }
                        }
                    }
                    return;
                } catch (Exception e3) {
                    Toast.makeText(mapsActivity.getApplicationContext(), " My Exception-- " + e3.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 3:
                handleReceiverResponse();
                return;
            case 4:
                handleOfferRideResponse();
                return;
            case 5:
                handleHistoryResponse();
                return;
            case 6:
                handleViewDetailResponse();
                return;
            // Reached by mode 7 and, if handleResult were called with one, by any other value.
            // onPostExecute never passes 0 or values above 7.
            default:
                handleRejectApprovResponse();
                return;
        }
    }

    /**
     * Background work: mode 0 runs the whole chat session, and every other mode performs one POST
     * through postRequest. It returns null in all cases, so onPostExecute always receives null.
     */
    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                // The helper is first given the host and port set by the chat constructor, then
                // the message held in error is sent as one line. None of these come from the
                // execute arguments.
                try {
                    ((MultiRoleHelper) this.payload).p(this.response, this.port);
                    MultiRoleHelper chatClient = (MultiRoleHelper) this.payload;
                    ((PrintWriter) chatClient.j).println(this.error);
                    // Reads until the server closes the stream. Each line goes to publishProgress
                    // so onProgressUpdate can append it on the main thread, since this loop runs
                    // on the background thread.
                    while (true) {
                        String receiveMessage = ((BufferedReader) ((MultiRoleHelper) this.payload).k).readLine();
                        if (receiveMessage == null) {
                            break;
                        }
                        publishProgress(new String[]{receiveMessage});
                    }
                    // After the stream ends, the reader, writer and socket are closed in that
                    // order. On an IOException only the socket is closed.
                    MultiRoleHelper chatConnection = (MultiRoleHelper) this.payload;
                    ((BufferedReader) chatConnection.k).close();
                    ((PrintWriter) chatConnection.j).close();
                    ((Socket) chatConnection.i).close();
                    return null;
                } catch (IOException e) {
                    // Any read or write failure ends the session: it is logged under the tag
                    // ChatTask, and the socket is closed with errors from close ignored.
                    Log.e("ChatTask", "IOException in ChatTask", e);
                    try {
                        ((Socket) ((MultiRoleHelper) this.payload).i).close();
                    } catch (Exception ignored) {
                    }
                    return null;
                }
            case 1:
                // execute must receive a String[] as its argument array. On this raw type, passing
                // single string arguments builds an Object[] instead, and this cast then throws
                // ClassCastException.
                postRequest((String[]) objArr);
                return null;
            case 2:
                postRequest((String[]) objArr);
                return null;
            case 3:
                postRequest((String[]) objArr);
                return null;
            case 4:
                postRequest((String[]) objArr);
                return null;
            case 5:
                postRequest((String[]) objArr);
                return null;
            case 6:
                postRequest((String[]) objArr);
                return null;
            default:
                // Mode 7 and any unknown mode also post. Only mode 7 has its reply handled,
                // because onPostExecute forwards modes 1 to 7 only.
                postRequest((String[]) objArr);
                return null;
        }
    }

    /**
     * Main-thread completion: modes 1 to 7 go to handleResult, which reads the response and error
     * filled in by doInBackground. Chat mode ends with no result handling. The argument is always
     * null, so the Void cast never fails.
     */
    @Override
    public final void onPostExecute(Object obj) {
        Void result = (Void) obj;
        switch (this.mode) {
            case 1:
                handleResult();
                return;
            case 2:
                handleResult();
                return;
            case 3:
                handleResult();
                return;
            case 4:
                handleResult();
                return;
            case 5:
                handleResult();
                return;
            case 6:
                handleResult();
                return;
            case 7:
                handleResult();
                return;
            default:
                super.onPostExecute(result);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        // Main-thread setup before the request. It shows a non-cancelable progress dialog always
        // for login, and for map, history, detail and approval only when their flag is set; modes
        // 3 and 4 get no dialog. Each mode then appends the data field to the body.
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 1:
                LogIn login = (LogIn) target;
                ProgressDialog progressDialog = new ProgressDialog(login);
                login.progressDialog = progressDialog;
                progressDialog.setMessage("Please wait...");
                login.progressDialog.setCancelable(false);
                login.progressDialog.show();
                try {
                    // URLEncoder.encode leaves the key data unchanged, so the body gains &data=
                    // --- simple test after whatever the caller set. Example: payload a=1 becomes
                    // a=1&data= --- simple test. An encoding exception leaves the body as it was.
                    this.payload = ((String) this.payload) + "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                MapsActivity mapsActivity = (MapsActivity) target;
                // The flag decides whether a dialog is made, and the result handler checks the
                // same flag before cancelling it, so neither side touches a dialog the other did
                // not expect.
                if (mapsActivity.trackingEnabled) {
                    ProgressDialog progressDialog2 = new ProgressDialog(mapsActivity);
                    mapsActivity.progressDialog = progressDialog2;
                    progressDialog2.setMessage("Please Wait.....");
                    mapsActivity.progressDialog.setCancelable(false);
                    mapsActivity.progressDialog.show();
                }
                try {
                    this.payload = ((String) this.payload) + "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // The receiver and offer ride modes show no dialog. They only extend the body,
                    // and any exception is ignored.
                    this.payload = ((String) this.payload) + "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 4:
                try {
                    this.payload = ((String) this.payload) + "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 5:
                TMHistoryList list = (TMHistoryList) target;
                if (list.resultsEnabled) {
                    ProgressDialog progressDialog3 = new ProgressDialog(list);
                    list.progressDialog = progressDialog3;
                    progressDialog3.setMessage("Please Wait.....");
                    list.progressDialog.setCancelable(false);
                    list.progressDialog.show();
                }
                try {
                    this.payload = ((String) this.payload) + "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 6:
                ViewDetail viewDetail = (ViewDetail) target;
                if (viewDetail.active) {
                    ProgressDialog progressDialog4 = new ProgressDialog(viewDetail);
                    viewDetail.progressDialog = progressDialog4;
                    progressDialog4.setMessage("Please Wait.....");
                    viewDetail.progressDialog.setCancelable(false);
                    viewDetail.progressDialog.show();
                }
                try {
                    this.payload = ((String) this.payload) + "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 7:
                rejectApprov rejectapprov = (rejectApprov) target;
                if (rejectapprov.enabled) {
                    ProgressDialog progressDialog5 = new ProgressDialog(rejectapprov);
                    rejectapprov.progressDialog = progressDialog5;
                    progressDialog5.setMessage("Please Wait.....");
                    rejectapprov.progressDialog.setCancelable(false);
                    rejectapprov.progressDialog.show();
                }
                try {
                    this.payload = ((String) this.payload) + "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            // Chat mode lands here and must, because its payload is the connection helper and the
            // String casts above would throw ClassCastException.
            default:
                super.onPreExecute();
                return;
        }
    }

    /**
     * Only chat mode publishes progress. Each call carries one received line, added to messageLog
     * after a newline. Example: the lines hi and bye give two new log lines. If the chat screen
     * was passed as null, the line is dropped.
     */
    @Override
    public final void onProgressUpdate(Object[] objArr) {
        switch (this.mode) {
            case 0:
                String[] messages = (String[]) objArr;
                ChatActivity chat = (ChatActivity) this.target;
                if (chat != null) {
                    chat.messageLog.append("\n" + messages[0]);
                }
                return;
            default:
                super.onProgressUpdate(objArr);
                return;
        }
    }

    /**
     * Chat mode reuses the fields: payload holds the connection helper, response holds the host
     * from UserVo.chatHost, error holds the first message to send, and port is fixed at 9786. It
     * calls super directly, skipping the shared constructor, so payload is never a String here.
     */
    public RideNetworkTask(MultiRoleHelper chatConnection, String message, ChatActivity chatActivity) {
        super();
        this.mode = 0;
        this.payload = chatConnection;
        this.response = UserVo.chatHost;
        this.port = 9786;
        this.error = message;
        this.target = chatActivity;
    }

    /**
     * Each screen constructor only picks the mode. The screen type given at the call site decides
     * which handler later reads the reply and which dialog onPreExecute shows.
     */
    public RideNetworkTask(LogIn login) {
        this(1, login);
    }

    public RideNetworkTask(MapsActivity mapsActivity) {
        this(2, mapsActivity);
    }

    public RideNetworkTask(MyBroadcastReceiver myBroadcastReceiver) {
        this(3, myBroadcastReceiver);
    }

    public RideNetworkTask(OfferRide offerRide) {
        this(4, offerRide);
    }

    public RideNetworkTask(TMHistoryList historyList) {
        this(5, historyList);
    }

    public RideNetworkTask(ViewDetail viewDetail) {
        this(6, viewDetail);
    }

    public RideNetworkTask(rejectApprov rejectapprov) {
        this(7, rejectapprov);
    }
}
