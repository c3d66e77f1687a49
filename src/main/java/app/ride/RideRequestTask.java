/*
 * Posts postData to a URL on a background thread and applies the JSON reply to a booking screen,
 * with kind choosing the handling. onPreExecute appends a fixed data field and, for kind 1 on an
 * enabled screen, shows a modal progress dialog. doInBackground stores either response or error,
 * and onPostExecute hands these fields to handleResult. Kind 0 builds RideEntry objects, opens or
 * updates TransparentDialogActivity for some statuses, and notifies when the status differs from
 * the saved one. Kind 1 rebuilds the screen's ride lists and draws their markers.
 */
package app.ride;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tracker.eagle.mairaproject.TransparentDialogActivity;
import tracker.eagle.mairaproject.UserVo;
import tracker.eagle.mairaproject.booking;

// background task: posts form data to the server and handles the JSON reply
public final class RideRequestTask extends AsyncTask {

    // kind 0 = poll the booking status, kind 1 = load the available rides
    public int kind;
    /**
     * onPreExecute appends to this rather than replacing it, so a caller may set form fields
     * before execute and the data field is added after them.
     */
    public String postData;
    /**
     * Stays null on success; an exception during the request stores its message here and leaves
     * response null.
     */
    public String error;
    /**
     * Holds the reply lines joined with a space after each, e.g. lines "{" and "}" become "{ } ".
     */
    public String response;
    public final booking screen;

    public RideRequestTask(booking screen, int mode) {
        this.error = null;
        this.postData = "";
        this.screen = screen;
        this.kind = mode;
    }

    /**
     * Normalises the mode: 1 stays 1 and any other value, e.g. 5, becomes 0; the third argument is
     * not read.
     */
    public RideRequestTask(booking screen, int mode, int unused) {
        this(screen, mode != 1 ? 0 : 1);
    }

    // runs on the background thread: posts postData to urls[0] and keeps the reply
    public void postRequest(String... urls) {
        // Both kinds run the same request steps; the early return keeps the second copy from
        // running again.
        if (this.kind != 0) {
            BufferedReader in = null;
            try {
                // Only the first URL is used; any further ones are ignored.
                URL url = new URL(urls[0]);
                URLConnection conn = url.openConnection();
                // Enabling output makes an HTTP connection send the written body as a POST.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                // postData is written as is, in the platform default charset, with no further
                // encoding.
                wr.write(this.postData);
                wr.flush();
                in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String line = in.readLine();
                    if (line == null) break;
                    sb.append(line + " ");
                }
                this.response = sb.toString();
            } catch (Exception e) {
                this.error = e.getMessage();
            } finally {
                try {
                    // Closing the reader also closes the response stream; the empty catch absorbs
                    // any failure, including when the reader was never opened.
                    in.close();
                } catch (Exception e) {
                }
            }
            return;
        }
        BufferedReader in = null;
        try {
            URL url = new URL(urls[0]);
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(this.postData);
            wr.flush();
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = in.readLine();
                if (line == null) break;
                sb.append(line + " ");
            }
            this.response = sb.toString();
        } catch (Exception e) {
            this.error = e.getMessage();
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

    // onPostExecute handling
    public void handleResult() {
        booking screen = this.screen;
        switch (this.kind) {
            case 0:
                // With an error, kind 0 shows nothing and changes no state.
                if (this.error == null) {
                    UserVo userVo = (UserVo) screen.getApplicationContext();
                    try {
                        // A reply without a "data" array makes optJSONArray return null, so
                        // length() throws and the outer catch shows a toast.
                        JSONArray jArray = new JSONObject(this.response).optJSONArray("data");
                        int count = jArray.length();
                        ArrayList<RideEntry> entries = new ArrayList<>();
                        // After the loop this holds the Status of the last row read, e.g. rows
                        // "request" then "Booked" leave "Booked". With no rows it stays empty and
                        // none of the branches below fire.
                        String status = "";
                        for (int i = 0; i < count; i++) {
                            try {
                                RideEntry entry = new RideEntry();
                                JSONObject bookingRow = jArray.getJSONObject(i);
                                String source = bookingRow.optString("Source");
                                String destination = bookingRow.optString("Distination");
                                // Status is read before the coordinates are parsed, so a row that
                                // later fails still sets status even though it is not added to
                                // entries.
                                status = bookingRow.optString("Status");
                                String phoneNo = bookingRow.optString("Phoneno");
                                String userName = bookingRow.optString("Username");
                                String bindUserId = bookingRow.optString("bindUserId");
                                String price = bookingRow.optString("Price");
                                String latitude = bookingRow.optString("latitude");
                                String longitude = bookingRow.optString("longitude");
                                String destLatitude = bookingRow.optString("dlatitude");
                                String destLongitude = bookingRow.optString("dlongitude");
                                entry.source = source.toString();
                                entry.destination = destination.toString();
                                entry.currentLat = screen.currentLatitude;
                                entry.currentLng = screen.currentLongitude;
                                entry.status = status.toString();
                                entry.phoneNo = phoneNo.toString();
                                entry.userName = userName.toString();
                                entry.userId = userVo.userId;
                                entry.bindUserId = bindUserId.toString();
                                entry.price = price.toString();
                                // A blank or non-numeric coordinate throws NumberFormatException;
                                // the inner catch shows a toast and skips only that row.
                                entry.latitude = new Double(latitude);
                                entry.longitude = new Double(longitude);
                                entry.destLatitude = new Double(destLatitude);
                                entry.destLongitude = new Double(destLongitude);
                                entries.add(entry);
                            } catch (Exception e2) {
                                Toast.makeText(booking.appContext, " Exception " + e2.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The last status that produced a notification, or empty if none has been
                        // saved.
                        String savedStatus = screen.loginPrefs.getString("Status", "");
                        if (status.equalsIgnoreCase("response") || status.equalsIgnoreCase("Inprocess")) {
                            if (!booking.isTransparentDialogRunning(booking.appContext)) {
                                Intent intent = new Intent(booking.appContext, TransparentDialogActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity
                                // start an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // ArrayList goes through the Serializable overload of putExtra
                                // under the key "customObjectList".
                                intent.putExtra("customObjectList", entries);
                                booking.appContext.startActivity(intent);
                            } else {
                                // When the dialog is already up, the same list is broadcast under
                                // this action instead of starting a second instance.
                                Intent intent = new Intent("tracker.eagle.mairaproject.ACTION_UPDATE_ACTIVITY");
                                intent.putExtra("customObjectList", entries);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                booking.appContext.sendBroadcast(intent);
                            }
                        }
                        // Together with the block above, this covers response, Inprocess, request
                        // and reject; Booked reaches only the notification step.
                        if (status.equalsIgnoreCase("request") || status.equalsIgnoreCase("reject")) {
                            if (!booking.isTransparentDialogRunning(booking.appContext)) {
                                Intent intent = new Intent(booking.appContext, TransparentDialogActivity.class);
                                intent.putExtra("customObjectList", entries);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                booking.appContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent("tracker.eagle.mairaproject.ACTION_UPDATE_ACTIVITY");
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("customObjectList", entries);
                                booking.appContext.sendBroadcast(intent);
                            }
                        }
                        // The comparison with the saved value is case-sensitive, while the checks
                        // below ignore case, e.g. saved "booked" and new "Booked" count as a
                        // change.
                        if (!status.equals(savedStatus)) {
                            if (status.equalsIgnoreCase("Booked")
                                    || status.equalsIgnoreCase("reject")
                                    || status.equalsIgnoreCase("Inprocess")
                                    || status.equalsIgnoreCase("request")) {

                                String message = "";
                                String title = "KarPool";
                                int notifyId = 0;
                                String channelId = "123";
                                // A request status leaves message empty, so its notification text
                                // is only the fixed suffix.
                                if (status.equalsIgnoreCase("Inprocess")) {
                                    message = "Your required ride is available now!";
                                } else if (status.equalsIgnoreCase("Booked")) {
                                    message = "Your Booking Confirmed now!";
                                } else if (status.equalsIgnoreCase("reject")) {
                                    message = "Sorry your Booking rejected by rider!";
                                }
                                // The new status is committed before notifying, so later polls
                                // that return the same status post nothing more.
                                screen.prefsEditor = screen.loginPrefs.edit();
                                screen.prefsEditor.putString("Status", status);
                                screen.prefsEditor.commit();
                                // notifyId and channelId are constants, the same for every status.
                                AppUtils.showNotification(booking.appContext,
                                        title, message + "@Copy Right Example Rides 2025!", "KarPool", notifyId, channelId);
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(booking.appContext,
                                "Exception-test-" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                // The dialog is created only when onPreExecute saw enabled set, so both checks
                // guard the cancel.
                if (screen.enabled && screen.progressDialog.isShowing()) {
                    screen.progressDialog.cancel();
                }
                // On error, the previous lists and markers are left as they were.
                if (this.error != null) {
                    Toast.makeText(screen.getApplicationContext(),
                            "------------web on post error---------" + this.error, Toast.LENGTH_LONG).show();
                } else {
                    try {
                        JSONArray jArray = new JSONObject(this.response).optJSONArray("data");
                        // Both lists are replaced on each successful reply rather than appended
                        // to.
                        screen.itemList = new ArrayList<>();
                        screen.userVos = new ArrayList<>();
                        int index = 0;
                        int count = jArray.length();
                        UserVo userVo = (UserVo) screen.getApplicationContext();
                        // An empty array only reveals bookRequestButton; the loop is skipped and
                        // drawVehicleMarkers still runs with an empty itemList.
                        if (count == 0) {
                            screen.bookRequestButton.setVisibility(View.VISIBLE);
                        }
                        while (index < count) {
                            screen.routeList = new ArrayList<>();
                            UserVo ride = new UserVo();
                            JSONObject obj = jArray.getJSONObject(index);
                            String sourceName = obj.optString("Source").toString();
                            String destination = obj.optString("Distination").toString();
                            String time = obj.optString("Time").toString();
                            String price = obj.optString("Price").toString();
                            String seats = obj.optString("Seats");
                            String availableSeats = obj.optString("AvailableSeats").toString();
                            String userId = obj.optString("Userid").toString();
                            String latitude = obj.optString("Latitude").toString();
                            String longitude = obj.optString("Longitude").toString();
                            String carno = obj.optString("Carno").toString();
                            String color = obj.optString("Color").toString();
                            String phoneno = obj.optString("Phoneno").toString();
                            String carBrand = obj.optString("Carbrand").toString();
                            String userName = obj.optString("Username");
                            String features = obj.optString("features").toString();
                            String icons = obj.optString("icons").toString();
                            ride.source = "" + sourceName;
                            ride.destination = destination;
                            // A bad coordinate here throws out of the whole loop, unlike kind 0.
                            // Rows added before it stay in the lists, but drawVehicleMarkers is
                            // skipped and a toast is shown.
                            ride.latitude = new Double(latitude);
                            Double longitudeValue = new Double(longitude);
                            ride.time = time;
                            ride.price = price;
                            ride.userId = userId;
                            ride.features = features;
                            ride.vehicleType = icons;
                            ride.selectedUserId = userId;
                            // These app-wide fields are overwritten on every row, so after the
                            // loop they hold the last row's values.
                            userVo.selectedUserId = userId;
                            userVo.carBrand = carBrand;
                            userVo.carNo = carno;
                            userVo.carColor = color;
                            ride.availableSeats = availableSeats;
                            ride.carBrand = carBrand;
                            ride.carNo = carno;
                            ride.carColor = color;
                            // currentPhone carries the app-wide UserVo's number; phone is the
                            // row's own.
                            ride.currentPhone = userVo.phone;
                            ride.phone = phoneno;
                            screen.routeList.add(new LatLng(ride.latitude, longitudeValue));
                            // itemList gets a point parsed again from the same strings as the
                            // routeList point.
                            LatLng point = new LatLng(new Double(latitude), new Double(longitude));
                            screen.itemList.add(point);
                            screen.userVos.add(ride);
                            index++;
                        }
                        booking.drawVehicleMarkers(screen, screen.routeList, screen.itemList);
                    } catch (Exception e) {
                        Toast.makeText(screen.getApplicationContext(),
                                " My Exception-- " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        // The params array is cast to String[], so execute must receive a String[] at runtime; the
        // kind does not change the request.
        switch (this.kind) {
            case 0:
                postRequest((String[]) objArr);
                return null;
            default:
                postRequest((String[]) objArr);
                return null;
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        // Runs on the main thread after doInBackground, so the UI work in handleResult happens
        // there.
        switch (this.kind) {
            case 0:
                handleResult();
                return;
            default:
                handleResult();
                return;
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.kind) {
            case 0:
                try {
                    // URLEncoder leaves "data" unchanged, so an empty postData becomes "&data= ---
                    // simple test"; the value itself is not encoded.
                    this.postData += "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                } catch (Exception e) {
                }
                return;
            default:
                booking screen = this.screen;
                // The progress dialog is not cancelable, so it stays up until handleResult cancels
                // it.
                if (screen.enabled) {
                    screen.progressDialog = new ProgressDialog(screen);
                    screen.progressDialog.setMessage("Please Wait.....");
                    screen.progressDialog.setCancelable(false);
                    screen.progressDialog.show();
                }
                try {
                    this.postData += "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

}
