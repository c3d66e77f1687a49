/*
 * Sends data from CameraActivity to a server in the background and toasts "Data Sent!" when a
 * non-empty reply comes back. Mode 0 builds a JSON body from the activity's marker position,
 * device id and marker title and POSTs it to the URL given as the first argument. Mode 1 hands the
 * URL to the activity's own postRequest. doInBackground sends both modes through request, and
 * onPostExecute decides from the returned string whether to toast. Errors are shown by toasts
 * posted to the UI thread, because the request runs off it.
 */
package app.ride;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import tracker.eagle.mairaproject.CameraActivity;

public final class PostRequestTask extends AsyncTask<String, Void, String> {
    /**
     * 0 selects the JSON POST and the base-context toast; any other value uses postRequest and the
     * application-context toast.
     */
    public int mode;
    public final CameraActivity activity;

    public PostRequestTask(CameraActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final String request(String... strings) {
        switch(mode) {
            default:
                try {
                    // Only strings[0] is used. An exception is toasted on the UI thread and null
                    // is returned, which onPostExecute treats as no reply.
                    return activity.postRequest(strings[0]);
                } catch (Exception e) {
                    activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(), "Exception Found!" + e.getMessage(), Toast.LENGTH_LONG).show());
                }
                return null;
            case 0:
                String url = strings[0];
                try {
                    URL requestUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
                    // Output must be enabled before getOutputStream is called below; both timeouts
                    // are 15 seconds, given in milliseconds.
                    conn.setDoOutput(true);
                    conn.setReadTimeout(15000);
                    conn.setConnectTimeout(15000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                    // Opening the output stream connects, so every request property has to be set
                    // above this line.
                    BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                    JSONObject json = new JSONObject();
                    json.put("lat", activity.markerLat);
                    json.put("lng", activity.markerLng);
                    json.put("deviceId", activity.deviceId);
                    json.put("name", activity.markerTitle);
                    String body = json.toString();
                    wr.write(body);
                    wr.close();
                    // For an HTTP error status getInputStream throws, and the outer catch turns
                    // that into a toast and an empty result.
                    InputStream in = conn.getInputStream();
                    if (in == null) {
                        return "Did not work!";
                    }
                    try {
                        String result = CameraActivity.readStream(in);
                        return result;
                    } catch (IOException ioe) {
                        activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(), "Exception-- " + ioe.getMessage(), Toast.LENGTH_SHORT).show());
                    }
                } catch (Exception e) {
                    Context ctx = activity.getApplicationContext();
                    activity.runOnUiThread(() -> Toast.makeText(ctx, "DeviceId--- " + e.getMessage(), Toast.LENGTH_SHORT).show());
                }
                // Every failure path ends here with "", so no success toast appears. A null stream
                // instead returns "Did not work!", which is non-empty and does trigger the success
                // toast.
                return "";
        }
    }

    @Override
    public final String doInBackground(String... strings) {
        // Every mode takes the same path; the case label only names mode 1.
        switch(mode) {
            case 1:
                // FALLTHROUGH
            default:
                return request(strings);
        }
    }

    public final void showSentToast() {
        switch(mode) {
            default:
                Toast.makeText(activity.getApplicationContext(), "Data Sent!", Toast.LENGTH_LONG).show();
                break;
            case 0:
                Toast.makeText(activity.getBaseContext(), "Data Sent!", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public final void onPostExecute(String msg) {
        // A null result (failure in mode 1) and "" (failure in mode 0) both suppress the toast.
        if (msg != null && !msg.equals("")) {
            showSentToast();
        }
    }

    /**
     * For example, mode 2 passed here runs the JSON POST, while mode 2 passed to the two-argument
     * constructor takes the postRequest path.
     */
    public PostRequestTask(CameraActivity activity, int mode, int ignored) {
        // only mode 1 is kept; every other value selects mode 0
        this(activity, mode != 1 ? 0 : 1);
    }
}
