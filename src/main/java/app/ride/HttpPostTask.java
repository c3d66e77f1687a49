/*
 * Background task that posts data for a MapsActivity in one of two modes, with doInBackground
 * routing through postJson. Mode 0 delegates to the activity's postLocation. Any other mode sends
 * an HTTP POST to the given URL with a JSON body of trip status, user id and first bound user id,
 * then reads the reply. onPostExecute shows a Data Sent toast only for a non-empty result.
 * Failures go through ErrorToast and yield null or an empty string, which suppresses the toast.
 */
package app.ride;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import tracker.eagle.mairaproject.MapsActivity;
import tracker.eagle.mairaproject.UserVo;

public final class HttpPostTask extends AsyncTask {
    /**
     * 0 selects location posting and every other value selects trip status. The value is read in
     * doInBackground and again in onPostExecute.
     */
    public int mode;
    public final MapsActivity activity;
    public HttpPostTask(MapsActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    // any mode other than 1 falls back to 0
    public HttpPostTask(MapsActivity activity, int mode, int ignored) {
        // Example: mode 5 becomes 0, while mode 1 stays 1.
        this(activity, mode == 1 ? 1 : 0);
    }

    public final String postJson(String ... params){
        switch(mode) {
            case 0: return postLocationData(params);
            default: return postTripStatus(params);

        }
    }
    public final void showSentToast() {
        switch(mode) {
            case 0: showSentLocToast();
                break;
            default: showSentTripStatusToast();
                break;
        }
    }

    private void showSentTripStatusToast(){

        Toast.makeText(activity.getApplicationContext(), "Data Sent!", Toast.LENGTH_LONG).show();
    }

    private void showSentLocToast(){
        Toast.makeText(activity.getBaseContext(), "Data Sent!", Toast.LENGTH_LONG).show();
    }

    private String postTripStatus(String ... params) {
        MapsActivity maps = activity;
        // Only the first URL is used; any further URLs passed to execute are ignored.
        String url = params[0];
        UserVo user = (UserVo)maps.getApplicationContext();

        try {
            // The same 15000 ms limit applies to both connecting and reading.
            int timeout = 15000;
            URL requestUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
            conn.setDoOutput(true);
            conn.setReadTimeout(timeout);
            conn.setConnectTimeout(timeout);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");
            Writer writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));

            JSONObject json = new JSONObject();
            json.put("flage", maps.tripStatus);
            json.put("userId", user.userId);
            // bindUserIds must hold at least one entry; an empty list throws here, is caught by
            // the generic handler and yields an empty string.
            json.put("bindUserId", user.bindUserIds.get(0));
            String body = json.toString();
            writer.write(body);
            // Closing the writer flushes the JSON body before getInputStream reads the response.
            writer.close();
            InputStream inputStream = conn.getInputStream();
            String result = "Did not work!";
            if(inputStream != null) {
                result = MapsActivity.readStream(inputStream);
            }
            return result;

        }catch(IOException e) {
            util.ErrorToast.show(e, new StringBuilder("data is......!"), this.activity.getApplicationContext(), 1);
            // Returning an empty string makes onPostExecute skip the success toast.
            return "";
        } catch (Exception e) {
            util.ErrorToast.show(e, new StringBuilder("data is......!"), this.activity.getApplicationContext(), 1);
            return "";
        }
    }

    private String postLocationData(String ... params) {
        String url = params[0];

        String result = null;
            MapsActivity maps = activity;
            try {
                // If postLocation throws, result stays null, which also suppresses the toast.
                result = maps.postLocation(url);
            } catch (Exception e) {
                util.ErrorToast.show(e, new StringBuilder("data is......!"), this.activity.getApplicationContext(), 1);
            }
            return result;
    }

    @Override
    public final Object doInBackground(Object[] params) {
            // Both branches call postJson, which does its own switch on mode.
            switch(mode) {
                case 0: return postJson((String[]) params);
                default: return postJson((String[]) params);
            }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Only null and the empty string count as failure; any other returned object triggers the
        // toast.
        if (result != null && !result.equals("")) {
            this.showSentToast();
        }
    }
}
