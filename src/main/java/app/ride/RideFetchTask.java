/*
 * Fetches camera or trip data for CameraActivity in the background. onPreExecute appends a fixed
 * form field to postData and, outside mode 0, shows a progress dialog when the activity asks for
 * one. doInBackground POSTs postData to strings[0] and stores either the space-joined reply in
 * response or the exception message in errorMessage. onPostExecute then runs showResult on the UI
 * thread. Mode 0 fills the activity's camera titles and positions from the "data" array; other
 * modes read tripId from the first entry.
 */
package app.ride;

import android.app.ProgressDialog;
import android.os.AsyncTask;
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

import tracker.eagle.mairaproject.CameraActivity;
import tracker.eagle.mairaproject.UserVo;

public final class RideFetchTask extends AsyncTask<String, Void, Void> {
    /**
     * The reply body with each line followed by one space; it stays null if the request fails.
     */
    public String response;
    public final CameraActivity activity;
    /**
     * Non-null only when the request threw; showResult checks it before parsing response.
     */
    public String errorMessage = null;
    /**
     * Starts empty, and onPreExecute appends "&" plus the encoded field, so the body sent always
     * begins with "&".
     */
    public String postData = "";
    /**
     * 0 parses the camera list with no progress dialog; any other value shows the dialog when
     * requested and reads tripId.
     */
    public int mode;

    public RideFetchTask(CameraActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void sendRequest(String... strings) {
        // If the failure comes before the input stream opens, reader is still null. Its close in
        // finally then throws, and the empty catch swallows that.
        BufferedReader reader = null;
        switch(mode) {
            // Both branches do the same thing; mode changes behaviour only in onPreExecute and
            // showResult.
            case 1:
                try {
                    URL url = new URL(strings[0]);
                    URLConnection conn = url.openConnection();
                    // Enabling output makes the connection send postData as a POST body.
                    conn.setDoOutput(true);
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(postData);
                    wr.flush();
                    reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    // readLine strips line endings, so the reply lines "a" and "b" become "a b ".
                    while((line = reader.readLine()) != null) {
                        builder.append(line + " ");
                    }
                    response = builder.toString();
                } catch (Exception e) {
                    errorMessage = e.getMessage();
                } finally {
                    try {
                        reader.close();
                    } catch (Exception e) {

                    }
                }
                break;
            default:
                try {
                    URL url = new URL(strings[0]);
                    URLConnection conn = url.openConnection();
                    conn.setDoOutput(true);
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(postData);
                    wr.flush();
                    reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while((line = reader.readLine()) != null) {
                        sb.append(line + " ");
                    }
                    response = sb.toString();
                } catch (Exception e) {
                    errorMessage = e.getMessage();
                } finally {
                    try {
                        reader.close();
                    } catch (Exception e) {

                    }
                }
                break;
        }
    }

    public final void showResult() {
        switch(mode) {
            default:
                // Closes the dialog that onPreExecute opened when showProgress was set, if it is
                // still showing.
                if (activity.showProgress && activity.progressDialog.isShowing()) {
                    activity.progressDialog.cancel();
                }
                if(errorMessage!=null){
                    Toast.makeText(activity.getApplicationContext(),"------------web on post error---------"+errorMessage,Toast.LENGTH_LONG).show();;
                }else {
                    try {
                        // Parsing runs only when errorMessage is null. A reply with no "data"
                        // array leaves dataArray null, so length throws and the " My Exception-2-
                        // " toast appears.
                        JSONObject resp = new JSONObject(response);
                        JSONArray dataArray = resp.optJSONArray("data");
                        int count = dataArray.length();
                        UserVo userdata = (UserVo) activity.getApplicationContext();

                        // In this branch the camera lists are replaced by new empty lists and stay
                        // empty.
                        activity.cameraLocations = new ArrayList<>();
                        activity.cameraTitles = new ArrayList<>();
                        UserVo user = new UserVo();
                        // optString gives "" for a missing key and the text "null" for a JSON
                        // null, and both are rejected. For example, "42" sets tripId to 42. A
                        // non-numeric value or an empty array throws into the catch below.
                        String id = dataArray.getJSONObject(0).optString("tripId");
                        if (id != null && !id.equals("") && !id.equals("null")) {
                            activity.tripId = new Integer(id);
                        }
                        // The second entry's tripId is parsed only as a check. A value like "7" is
                        // discarded, while a non-numeric one throws into the catch below.
                        String secondId = count > 1 ? dataArray.getJSONObject(1).optString("tripId") : null;
                        if (secondId != null && !secondId.equals("") && !secondId.equals("null")) {
                            new Integer(secondId).intValue();
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity.getApplicationContext(), " My Exception-2- " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 0:
                // Mode 0 never opens a progress dialog, so there is none to close here.
                if(errorMessage!=null){
                    Toast.makeText(activity.getApplicationContext(),"------------web on post error---------"+errorMessage,Toast.LENGTH_LONG).show();;
                }else {
                    try {
                        JSONObject resp = new JSONObject(response);
                        JSONArray dataArray = resp.optJSONArray("data");
                        int count = dataArray.length();
                        UserVo userdata = (UserVo) activity.getApplicationContext();

                        activity.cameraLocations = new ArrayList<>();
                        activity.cameraTitles = new ArrayList<>();
                        UserVo user;
                        Double lat, lng;
                        // Each entry needs numeric "lat" and "lng" strings. A bad entry throws and
                        // ends the loop, and the entries before it stay added.
                        for (int i = 0; i < count; i++) {
                            user = new UserVo();
                            JSONObject json = dataArray.getJSONObject(i);
                            lat = new Double(json.optString("lat").toString());
                            lng = new Double(json.optString("lng").toString());
                            user.name = "" + json.optString("name").toString();
                            user.deviceId = json.optString("deviceId").toString();
                            user.latitude = new Double(lat);
                            lng.doubleValue();
                            user.ownerId = userdata.userId;
                            LatLng latLng = new LatLng(new Double(lat), new Double(lng));
                            String snippet = json.optString("edt").toString();
                            // A blank name becomes "Speed Camera " plus the index, for example
                            // "Speed Camera 2" for the third entry. Titles and locations are added
                            // together, so index i in one list matches index i in the other.
                            String label = user.name.equals("") ? "Speed Camera " + i : user.name;
                            activity.cameraTitles.add(label);
                            activity.cameraLocations.add(latLng);
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity.getApplicationContext(), " My Exception-3- " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public final Void doInBackground(String... strings) {
        // Every mode calls sendRequest.
        switch(mode) {
            case 1:
                // FALLTHROUGH
            default:
                sendRequest(strings);
        }
        return null;
    }

    @Override
    public final void onPreExecute() {
        switch(mode) {
            case 0:
                try {
                    // URLEncoder leaves "data" unchanged, so postData becomes "&data= --- simple
                    // test". An AsyncTask executes once, so this is appended only once per task.
                    String data = URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                    postData += "&" + data;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // The dialog cannot be cancelled and is stored on the activity so that showResult
                // can close it.
                if (activity.showProgress) {
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("Please Wait.....");
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.show();
                }
                try {
                    String data = URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                    postData += "&" + data;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onPostExecute(Void a) {
        showResult();
    }

    /**
     * For example, mode 3 passed here gives the camera-list parsing of mode 0, while mode 3 passed
     * to the two-argument constructor takes the tripId path.
     */
    public RideFetchTask(CameraActivity activity, int mode, int ignored) {
        // only mode 1 is kept; every other value selects mode 0
        this(activity, mode != 1 ? 0 : 1);
    }
}
