/*
 * Runs one background job and reports its outcome on the UI thread, with the job picked by the
 * integer type set at construction. doInBackground sends type 0 to the ad-URL builder and every
 * other type to postRequest. Each postRequest case reads data from the target screen, posts it,
 * and returns the response body or a failure marker. onPostExecute then loads type 0's URL into
 * the target's web view, or passes other results through a filter to onRequestFinished, which
 * shows toasts, notifications or the LogIn screen. The target object is shared by both phases and
 * cast by type, so a target of the wrong class fails with ClassCastException.
 */
package app.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;


import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.n8;
import com.google.android.gms.internal.ads.o8;

import app.handlers.MultiTargetHelper;

import logging.ErrorLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.ride.RideListAdapter;
import app.ride.AppUtils;

import app.util.UrlBuilder;

import org.json.JSONObject;

import tracker.eagle.mairaproject.AddInPool;
import tracker.eagle.mairaproject.AddUser;
import tracker.eagle.mairaproject.LiveTrack;
import tracker.eagle.mairaproject.LogIn;
import tracker.eagle.mairaproject.OfferRide;
import tracker.eagle.mairaproject.UpdateUser;
import tracker.eagle.mairaproject.UserVo;
import tracker.eagle.mairaproject.booking;
import tracker.eagle.mairaproject.rejectApprov;

/**
 * An AsyncTask that runs one of several background requests, chosen by
 * {@code type}: loading ad data into a web view (type 0), or posting
 * data for one of the app's screens to the server (types 1 to 9).
 */
public final class RequestTask extends AsyncTask {

    /**
     * Screen, adapter or helper the task reads its request data from and reports back to; every
     * phase casts it according to type without checking, so its runtime class must match the case
     * type selects.
     */
    public final Object target;
    /**
     * 0 builds and loads an ad URL; 1 to 9 post for AddInPool, AddUser, RideListAdapter,
     * LiveTrack, OfferRide, MultiTargetHelper, UpdateUser, booking and rejectApprov in that order.
     * Values outside 0 to 8 reach the default branches, which treat the target as rejectApprov.
     */
    public int type;

    /**
     * The caller chooses type here and must pass a target whose class fits that case, e.g. type 4
     * needs a LiveTrack and type 6 a MultiTargetHelper.
     */
    public RequestTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The AdLoader supplies adFuture, adData, adConfig, context, webView and the base URL that the
     * type 0 branch reads and writes.
     */
    public RequestTask(AdLoader target) {
        this.type = 0;
        this.target = target;
    }

    /**
     * This and the following typed constructors derive type from the target's class, so callers
     * using them cannot pair a target with the wrong case; a RideListAdapter always selects 3.
     */
    public RequestTask(RideListAdapter target) {
        this.type = 3;
        this.target = target;
    }

    public RequestTask(AddInPool target) {
        this.type = 1;
        this.target = target;
    }

    public RequestTask(AddUser target) {
        this.type = 2;
        this.target = target;
    }

    public RequestTask(LiveTrack target) {
        this.type = 4;
        this.target = target;
    }

    public RequestTask(OfferRide target) {
        this.type = 5;
        this.target = target;
    }

    public RequestTask(MultiTargetHelper target) {
        this.type = 6;
        this.target = target;
    }

    public RequestTask(UpdateUser target) {
        this.type = 7;
        this.target = target;
    }

    public RequestTask(booking target) {
        this.type = 8;
        this.target = target;
    }

    public RequestTask(rejectApprov target) {
        this.type = 9;
        this.target = target;
    }

    /**
     * Runs on the background thread. Each branch casts the argument array itself, so its runtime
     * array type must be Void[] for type 0 and String[] for every other type; an Object[] holding
     * strings fails the String[] cast.
     */
    @Override
    public final Object doInBackground(Object... args) {
        switch (type) {
            case 0:
                return doInBackgroundAdLoaderImpl((Void[]) args);
            default:
                return postRequest((String[]) args);
        }

    }

    /**
     * Waits up to one second for adFuture, then builds a Uri from the path given by ff.d.k(), the
     * query, pubId and mappver values and every extraParams entry, lets adData replace it when
     * adData is set, and hands the encoded query to UrlBuilder with the loader's base URL and "#".
     * The args are not read.
     */
    protected String doInBackgroundAdLoaderImpl(Void... args) {
        AdLoader target = (AdLoader) this.target;
        try {
            // Blocks this background thread for at most 1000 ms; adData is replaced only when the
            // future completes within that time.
            target.adData = (n8) target.adFuture.get(
                    1000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | TimeoutException | ExecutionException e) {
            // Timeout, interruption or a failed future are only logged; adData keeps its earlier
            // value, possibly null, and the URL is still built below.
            ErrorLogger.error("", e);
        }
        target.getClass();
        Uri.Builder builder = new Uri.Builder();
        // appendEncodedPath adds the path without escaping it, so the value from ff.d.k() must
        // already be encoded.
        builder.scheme("https://").appendEncodedPath((String) ff.d.k());
        SearchAdConfig adConfig = target.adConfig;
        builder.appendQueryParameter("query", (String) adConfig.query);
        builder.appendQueryParameter("pubId", (String) adConfig.pubId);
        builder.appendQueryParameter("mappver", (String) adConfig.appVersion);
        // Extra parameters follow the three fixed ones in the map's iteration order;
        // appendQueryParameter encodes each key and value, and a key equal to a fixed name adds a
        // second parameter rather than replacing the first.
        Map<String, String> map = (Map<String, String>) adConfig.extraParams;
        for (String key : map.keySet()) {
            builder.appendQueryParameter(key, (String) map.get(key));
        }
        Uri build = builder.build();
        n8 adData = target.adData;
        // When adData is set, the Uri it returns replaces build; if o8 is thrown the assignment
        // never happens, so the unmodified Uri is used and the error is only logged.
        if (adData != null) {
            try {
                android.content.Context context = target.context;

                build = adData.c(build, adData.b.h(context));
            } catch (o8 error) {
                ErrorLogger.error("Unable to process ad data", error);
            }
        }
         // Only the encoded query of the final Uri is passed on, e.g.
         // "query=a%20b&pubId=p&mappver=3" for a query of "a b", together with the loader's base
         // URL and "#".
         return UrlBuilder.build(target.getBaseUrl(), "#", build.getEncodedQuery());

    }

    /**
     * Runs on the UI thread with what doInBackground returned: the ad URL for type 0, or the
     * response text or failure marker for the other types.
     */
    @Override
    public final void onPostExecute(Object url) {
        switch (type) {
            case 0:
                onPostExecuteA((String) url);
                break;
            default:
                onPostExecuteB((String) url);
                break;
        }

    }

    /**
     * Loads the URL only while the loader still has a web view and a URL was produced; otherwise
     * the result is dropped without any message.
     */
    protected void onPostExecuteA(String result) {
        AdLoader target = (AdLoader) this.target;
        if (target.webView == null) {
            return;
        }
        if (result == null) {
            return;
        }
        target.webView.loadUrl(result);
    }

    /**
     * A body that merely begins with "Failed" or "Exception" is treated as a failure too. For type
     * 6, "Rating inserted successfully." passes, while "Failed to insert rating. Response code:
     * 500" stops here.
     */
    protected void onPostExecuteB(String result) {
        // "" (the post threw) and the failure texts mean nothing was sent: no success is shown
        if (result == null || result.isEmpty() || result.equals("Did not work!")
                || result.startsWith("Failed") || result.startsWith("Exception")) {
            return;
        }
        onRequestFinished();
    }


    /**
     * Reached only through onPostExecuteB after a usable response, so it runs on the UI thread;
     * each case casts target to the class its type was built with.
     */
    public final void onRequestFinished() {
        switch (type) {
            case 1:
                Toast.makeText(((AddInPool) this.target).getApplicationContext(), "Data Sent!", Toast.LENGTH_LONG).show();
                break;
            case 2:
                AddUser addUser = (AddUser) this.target;
                // The registering screen is finished and LogIn started in its place; addUser is
                // still used as the context for the channel, notification and toast that follow.
                Intent loginActivity = new Intent(addUser, LogIn.class);
                addUser.finish();
                addUser.startActivity(loginActivity);

                // createChannel runs before showNotification; this case and the update case pass
                // 101 and "0", while the booking case passes 103 and "2".
                addUser.createChannel(addUser);
                AppUtils.showNotification(addUser, "User registered/update successfully", " Contact No:", "KarPool!", 101, "0");
                Toast.makeText(addUser.getApplicationContext(), "Data Sent!", Toast.LENGTH_LONG).show();
                break;
            case 3:
                Toast.makeText(((RideListAdapter) this.target).context, "Data Sent!", Toast.LENGTH_LONG).show();
                break;
            case 4:
                Toast.makeText(((LiveTrack) this.target).getApplicationContext(), "Data Sent!", Toast.LENGTH_LONG).show();
                break;
            case 5:
                Toast.makeText(((OfferRide) this.target).getApplicationContext(), "Data Sent!", Toast.LENGTH_LONG).show();
                break;
            case 6:
                Toast.makeText((Context) ((MultiTargetHelper) this.target).context, "Data Sent!", Toast.LENGTH_LONG).show();
                break;
            case 7:
                UpdateUser updateUser = (UpdateUser) this.target;
                Intent loginActivityupdate = new Intent(updateUser, LogIn.class);
                updateUser.finish();
                updateUser.startActivity(loginActivityupdate);

                updateUser.createNotificationChannel(updateUser);
                AppUtils.showNotification(updateUser, "update successfully", " Contact No:", "KarPool!", 101, "0");
                Toast.makeText(updateUser.getApplicationContext(), "Data Sent!", Toast.LENGTH_LONG).show();
                break;
            case 8:
                booking ba = ((booking) this.target);
                Toast.makeText(ba.getApplicationContext(), "Data Sent!", Toast.LENGTH_LONG).show();
                ba.createNotificationChannel(ba);
                // Unlike the other cases, the notification gets the static booking.appContext
                // rather than the booking instance, and the toast is shown before the channel
                // set-up.
                AppUtils.showNotification(booking.appContext ,"Your request is being processed", " Wait for Acceptance!",
                        "KarPool", 103, "2");
                break;
            // Covers type 9 and any other value not handled above, casting target to rejectApprov.
            default:
                Toast.makeText(((rejectApprov) this.target).getApplicationContext(), "Data Sent!", Toast.LENGTH_LONG).show();
                break;
        }

    }

    /**
     * Types 1 to 5, 7, 8 and the default share one pattern: uri[0] is the endpoint, a JSON object
     * built from the target is written as UTF-8 under 15-second connect and read timeouts, and the
     * response lines are joined. Any exception gives "" plus a toast. Type 6 instead takes three
     * strings and sends a form-encoded body to a fixed endpoint.
     */
    public final String postRequest(String... uri) {

        switch (this.type) {

                case 1:
                    AddInPool addInPool = (AddInPool) this.target;
                    // Starts empty so that response lines can be appended; it stays "" when the
                    // body is empty, which onPostExecuteB treats as failure.
                    String responseText = "";
                    // uri[0] is read outside the try, so an empty argument array throws
                    // ArrayIndexOutOfBoundsException instead of returning "".
                    String url = uri[0];
                    // getClass() throws NullPointerException here, outside the try, when target is
                    // null, before any connection is opened.
                    addInPool.getClass();
                    try {
                        URL urldata = new URL(url);
                        HttpURLConnection conn = (HttpURLConnection) urldata.openConnection();
                        conn.setDoOutput(true);
                        conn.setReadTimeout(15000);
                        conn.setConnectTimeout(15000);
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setRequestMethod("POST");
                        conn.setRequestProperty("Content-Type", "application/json");
                        conn.setRequestProperty("Accept", "application/json");

                        // getOutputStream connects, so the method, timeouts and headers set above
                        // are fixed from here on; the JSON is assembled only after the connection
                        // is open.
                        Writer writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                        JSONObject jsonData = new JSONObject();
                        jsonData.put("source", ((AddInPool) addInPool).source.getText().toString());
                        jsonData.put("distination", ((AddInPool) addInPool).distination.getText().toString());
                        jsonData.put("seats", ((AddInPool) addInPool).seats.getText().toString());
                        jsonData.put("price", ((AddInPool) addInPool).price.getText().toString());
                        jsonData.put("time", ((AddInPool) addInPool).time.getText().toString());
                        // userId is converted with toString rather than read from a text field; if
                        // it is null the NullPointerException is caught and the result is "".
                        jsonData.put("userId", ((AddInPool) addInPool).userId.toString());
                        // midpoints is sent as the raw text of its field, whereas the OfferRide
                        // case joins its drop and marker lists into strings.
                        jsonData.put("midpoints", ((AddInPool) addInPool).midpoints.getText().toString());


                        writer.write(jsonData.toString());
                        // Closing the writer flushes the buffered JSON and ends the request body,
                        // which must happen before the response is read.
                        writer.close();

                        // getInputStream throws for HTTP error statuses, so such responses end in
                        // the catch with "" rather than in the "Did not work!" branch.
                        InputStream inputStream = conn.getInputStream();
                        if (inputStream != null) {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            String line = "";
                            // Lines are joined without separators, e.g. a body of "ok" and "1" on
                            // two lines becomes "ok1"; the reader uses the platform default
                            // charset.
                            while ((line = bufferedReader.readLine()) != null)
                                responseText += line;
                            inputStream.close();
                        } else {
                            responseText = "Did not work!";
                        }
                    } catch (Exception e) {
                        responseText = "";
                        // Copied into local variables because the lambda may only capture
                        // effectively final values.
                        Context context = addInPool.getApplicationContext();
                        String str = "data is......!" + e.getMessage();
                        int duration = Toast.LENGTH_LONG;
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, str, duration).show());
                    }
                    return responseText;


                case 2:
                    AddUser addUser1 = (AddUser) this.target;
                    String responseText1 = "";
                    String url1 = uri[0];

                    // Throws NullPointerException outside the try when target is null, before
                    // anything is sent.
                    addUser1.getClass();

                    try {
                        // The application object must be a UserVo; inside the try, a failed cast
                        // is caught and the result becomes "".
                        UserVo vo = (UserVo) addUser1.getApplicationContext();
                        URL urldata = new URL(url1);
                        HttpURLConnection conn = (HttpURLConnection) urldata.openConnection();
                        conn.setDoOutput(true);
                        conn.setReadTimeout(15000);
                        conn.setConnectTimeout(15000);
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setRequestMethod("POST");
                        conn.setRequestProperty("Content-Type", "application/json");
                        conn.setRequestProperty("Accept", "application/json");

                        Writer writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                        JSONObject jsonData = new JSONObject();
                        jsonData.put("userName", ((AddUser) addUser1).name.getText().toString());
                        jsonData.put("phoneNo", ((AddUser) addUser1).phone.getText().toString());
                        jsonData.put("email", ((AddUser) addUser1).email.getText().toString());
                        jsonData.put("cnic", ((AddUser) addUser1).cnic.getText().toString());
                        jsonData.put("password", ((AddUser) addUser1).passwordField.getText().toString());
                        jsonData.put("carBrand", ((AddUser) addUser1).carBrand.getText().toString());
                        jsonData.put("carNo", ((AddUser) addUser1).carNo.getText().toString());
                        jsonData.put("carColor", ((AddUser) addUser1).carColor.getText().toString());
                        jsonData.put("features", ((AddUser) addUser1).features.getText().toString());
                        jsonData.put("icon", ((AddUser) addUser1).iconName.getText().toString());
                        // userId comes from the application-wide UserVo rather than from a form
                        // field, unlike the other values in this object.
                        jsonData.put("userId", vo.userId);

                        writer.write(jsonData.toString());
                        writer.close();

                        InputStream inputStream = conn.getInputStream();
                        if (inputStream != null) {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            String line = "";
                            while ((line = bufferedReader.readLine()) != null)
                                responseText1 += line;
                            inputStream.close();
                        } else {
                            responseText1 = "Did not work!";
                        }
                    } catch (Exception e) {
                        responseText1 = "";
                        Context context1 = addUser1.getApplicationContext();
                        String str1 = "data is......!" + e.getMessage();
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context1, str1, Toast.LENGTH_LONG).show());
                    }
                    return responseText1;


                case 3:
                    RideListAdapter rideListAdapter = (RideListAdapter) this.target;
                    String responseText2 = "";
                    String url2 = uri[0];
                    // Throws NullPointerException outside the try when target is null.
                    rideListAdapter.getClass();

                    try {
                        URL urldata = new URL(url2);
                        HttpURLConnection conn = (HttpURLConnection) urldata.openConnection();
                        conn.setDoOutput(true);
                        conn.setReadTimeout(15000);
                        conn.setConnectTimeout(15000);
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setRequestMethod("POST");
                        conn.setRequestProperty("Content-Type", "application/json");
                        conn.setRequestProperty("Accept", "application/json");

                        Writer writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                        JSONObject jsonData = new JSONObject();
                        // These values are adapter fields rather than views, read on the
                        // background thread, so they must be set before the task starts.
                        jsonData.put("source", ((RideListAdapter) rideListAdapter).fromName);
                        jsonData.put("distination", ((RideListAdapter) rideListAdapter).toName);
                        jsonData.put("userId", ((RideListAdapter) rideListAdapter).driverId);
                        jsonData.put("bindUserId", ((RideListAdapter) rideListAdapter).tripId);
                        jsonData.put("price", ((RideListAdapter) rideListAdapter).fareInput);
                        jsonData.put("status", ((RideListAdapter) rideListAdapter).bookingStatus);
                        jsonData.put("latitude", ((RideListAdapter) rideListAdapter).fromLat);
                        jsonData.put("longitude", ((RideListAdapter) rideListAdapter).fromLng);
                        jsonData.put("dlatitude", ((RideListAdapter) rideListAdapter).toLat);
                        jsonData.put("dlongitude", ((RideListAdapter) rideListAdapter).toLng);

                        writer.write(jsonData.toString());
                        writer.close();

                        InputStream inputStream = conn.getInputStream();
                        if (inputStream != null) {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            String line = "";
                            while ((line = bufferedReader.readLine()) != null)
                                responseText2 += line;
                            inputStream.close();
                        } else {
                            responseText2 = "Did not work!";
                        }
                    } catch (Exception e) {
                        // The adapter's context field serves as the toast context; no separate
                        // variable is needed because rideListAdapter is already effectively final.
                        responseText2 = "";


                        String str2 = "data is......!" + e.getMessage();
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(rideListAdapter.context, str2, Toast.LENGTH_LONG).show());
                    }

                    return responseText2;

                case 4:
                    LiveTrack liveTrack = (LiveTrack) this.target;
                    String responseText3 = "";
                    String url3 = uri[0];
                    // The cast is outside the try, so an application object that is not a UserVo
                    // throws here instead of producing "".
                    UserVo trackVo = (UserVo) liveTrack.getApplicationContext();

                    try {
                        URL urldata = new URL(url3);
                        HttpURLConnection conn = (HttpURLConnection) urldata.openConnection();
                        conn.setDoOutput(true);
                        conn.setReadTimeout(15000);
                        conn.setConnectTimeout(15000);
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setRequestMethod("POST");
                        conn.setRequestProperty("Content-Type", "application/json");
                        conn.setRequestProperty("Accept", "application/json");

                        Writer writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                        JSONObject jsonData = new JSONObject();
                        // The "flage" key carries the screen's rideStatus, the same key the
                        // rejectApprov request uses for its decision.
                        jsonData.put("flage", ((LiveTrack) liveTrack).rideStatus);
                        jsonData.put("userId", trackVo.userId);
                        // Only the first entry of bindUserIds is sent as the bound user.
                        jsonData.put("bindUserId", trackVo.bindUserIds.get(0));

                        writer.write(jsonData.toString());
                        writer.close();

                        InputStream inputStream = conn.getInputStream();
                        if (inputStream != null) {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            String line = "";
                            while ((line = bufferedReader.readLine()) != null)
                                responseText3 += line;
                            inputStream.close();
                        } else {
                            responseText3 = "Did not work!";
                        }
                    } catch (Exception e) {
                        responseText3 = "";
                        Context context2 = liveTrack.getApplicationContext();
                        String str3 = "data is......!" + e.getMessage();
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context2, str3, Toast.LENGTH_LONG).show());
                    }
                    return responseText3;

                case 5:
                    OfferRide offerRide = (OfferRide) this.target;
                    String responseText4 = "";
                    String url4 = uri[0];
                    // Throws NullPointerException outside the try when target is null.
                    offerRide.getClass();

                    try {
                        URL urldata = new URL(url4);
                        HttpURLConnection conn = (HttpURLConnection) urldata.openConnection();
                        conn.setDoOutput(true);
                        conn.setReadTimeout(15000);
                        conn.setConnectTimeout(15000);
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setRequestMethod("POST");
                        conn.setRequestProperty("Content-Type", "application/json");
                        conn.setRequestProperty("Accept", "application/json");

                        Writer writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                        JSONObject jsonData = new JSONObject();
                        jsonData.put("source", ((OfferRide) offerRide).sourceField.getText().toString());
                        jsonData.put("distination", ((OfferRide) offerRide).destinationField.getText().toString());
                        jsonData.put("seats", ((OfferRide) offerRide).seatField.getText().toString());
                        jsonData.put("price", ((OfferRide) offerRide).priceField.getText().toString());
                        jsonData.put("time", ((OfferRide) offerRide).selectedTimeField.getText().toString());
                        jsonData.put("userId", ((OfferRide) offerRide).userId.toString());
                        jsonData.put("latitude", ((OfferRide) offerRide).sourceLat);
                        jsonData.put("longitude", ((OfferRide) offerRide).sourceLng);
                        jsonData.put("dlatitude", ((OfferRide) offerRide).destLat);
                        jsonData.put("dlongitude", ((OfferRide) offerRide).destLng);
                        // Each drop name is followed by " # ", so names A and B give "A # B # ",
                        // with the trailing separator kept.
                        String Midp = "";

                        // The lists are iterated raw and each element is cast to String; a
                        // non-String element throws inside the try and yields "".
                        Iterator dropIterator = offerRide.dropList.iterator();

                        while (dropIterator.hasNext()) {
                            Midp += ((String) dropIterator.next()) + " # ";
                        }
                        String Midl = "";
                        Iterator markerIterator = offerRide.markerList.iterator();

                        while (markerIterator.hasNext()) {
                            String LatLng = (String) markerIterator.next();
                            // Spaces are stripped from each marker string before joining, e.g.
                            // "31.5, 74.3" becomes "31.5,74.3 # ".
                            Midl += LatLng.replaceAll(" ", "") + " # ";

                        }
                        // The keys are capitalised "Midpoints" and "Midlatlngs", unlike the
                        // lower-case "midpoints" of the AddInPool case.
                        jsonData.put("Midpoints", Midp);
                        jsonData.put("Midlatlngs", Midl);

                        writer.write(jsonData.toString());
                        writer.close();

                        InputStream inputStream = conn.getInputStream();
                        if (inputStream != null) {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            String line = "";
                            while ((line = bufferedReader.readLine()) != null)
                                responseText4 += line;
                            inputStream.close();
                        } else {
                            responseText4 = "Did not work!";
                        }
                    } catch (Exception e) {
                        responseText4 = "";
                        Context context4 = offerRide.getApplicationContext();
                        String str4 = "data is......!" + e.getMessage();
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context4, str4, Toast.LENGTH_LONG).show());
                    }

                    return responseText4;

                case 6:
                    try {
                        // Expects user id, rated user id and rating in that order; a shorter array
                        // or a null entry throws inside the try and returns "Exception: ..."
                        // instead.
                        String userId = uri[0];
                        String ratedUserId = uri[1];
                        String rating = uri[2];


                        // Each value is form-encoded, e.g. ids 7 and 9 with rating "4.5" give
                        // "user_id=7&rated_user_id=9&rating=4.5", and a space would become "+".
                        String urlParameters = "user_id=" + java.net.URLEncoder.encode(userId, "UTF-8") +
                                "&rated_user_id=" + java.net.URLEncoder.encode(ratedUserId, "UTF-8") +
                                "&rating=" + java.net.URLEncoder.encode(rating, "UTF-8");


                        // The endpoint is built from UserVo.serverUrl rather than from the
                        // arguments, so serverUrl must end with a path separator for
                        // "userRating.php" to join correctly.
                        URL ratingUrl = new URL(UserVo.serverUrl + "userRating.php");
                        HttpURLConnection con = (HttpURLConnection) ratingUrl.openConnection();
                        con.setRequestMethod("POST");
                        con.setDoOutput(true);


                        // writeBytes writes only the low byte of each char, which is enough
                        // because URLEncoder output is ASCII.
                        DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                        wr.writeBytes(urlParameters);
                        wr.flush();
                        wr.close();

                        // Only the status code is read and the body is ignored; any status other
                        // than 200 gives the "Failed" text that onPostExecuteB suppresses.
                        int responseCode = con.getResponseCode();

                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            return "Rating inserted successfully.";
                        } else {
                            return "Failed to insert rating. Response code: " + responseCode;
                        }

                    } catch (Exception e) {
                        // No toast is shown in this case; the "Exception: " prefix alone marks the
                        // failure for onPostExecuteB.
                        e.printStackTrace();
                        return "Exception: " + e.getMessage();
                    }

                // Types 7, 8 and every other value are handled by helper methods that follow the
                // JSON pattern of the cases above.
                case 7:
                    return sendUserUpdate(uri);
                case 8:
                    return sendBookingRequest(uri);
                default:
                    return sendRejectRequest(uri);
        }
    }

    /**
     * Sends the same JSON keys as the AddUser case, read from UpdateUser's fields, with userId
     * taken from the application's UserVo. uri[0] must be present, since it is read before the
     * try.
     */
    private String sendUserUpdate(String... uri) {
        UpdateUser updateUser = (UpdateUser) this.target;
        String responseText5 = "";
        String url5 = uri[0];


        // Throws NullPointerException outside the try when target is null.
        updateUser.getClass();

        try {
            UserVo vo = (UserVo) updateUser.getApplicationContext();
            URL urldata = new URL(url5);
            HttpURLConnection conn = (HttpURLConnection) urldata.openConnection();
            conn.setDoOutput(true);
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");

            Writer writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
            JSONObject jsonData = new JSONObject();
            jsonData.put("userName", ((UpdateUser) updateUser).nameField.getText().toString());
            jsonData.put("phoneNo", ((UpdateUser) updateUser).phoneField.getText().toString());
            jsonData.put("email", ((UpdateUser) updateUser).emailField.getText().toString());
            jsonData.put("cnic", ((UpdateUser) updateUser).cnicField.getText().toString());
            jsonData.put("password", ((UpdateUser) updateUser).passwordField.getText().toString());
            jsonData.put("carBrand", ((UpdateUser) updateUser).carBrandField.getText().toString());
            jsonData.put("carNo", ((UpdateUser) updateUser).carNumberField.getText().toString());
            jsonData.put("carColor", ((UpdateUser) updateUser).carColorField.getText().toString());
            jsonData.put("features", ((UpdateUser) updateUser).featuresField.getText().toString());
            jsonData.put("icon", ((UpdateUser) updateUser).iconNameField.getText().toString());
            jsonData.put("userId", vo.userId);

            writer.write(jsonData.toString());
            writer.close();

            InputStream inputStream = conn.getInputStream();
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";
                while ((line = bufferedReader.readLine()) != null)
                    responseText5 += line;
                inputStream.close();
            } else {
                responseText5 = "Did not work!";
            }
        } catch (Exception e) {
            responseText5 = "";
            // The lambda captures e and updateUser directly, which compiles because both are
            // effectively final; the message is built on the main thread when the toast runs.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(updateUser.getApplicationContext(), "data is......!" + e.getMessage(), Toast.LENGTH_LONG).show());
        }
        return responseText5;
    }

    /**
     * Builds the booking request from booking's input fields and selections. The UserVo cast and
     * uri[0] are both read before the try, so failures there throw instead of returning "".
     */
    private String sendBookingRequest(String... uri) {
        booking bookingTask = (booking) this.target;
        String responseText6 = "";
        String url6 = uri[0];

        UserVo vo = (UserVo) bookingTask.getApplicationContext();

        try {


            URL urldata = new URL(url6);
            HttpURLConnection conn = (HttpURLConnection) urldata.openConnection();
            conn.setDoOutput(true);
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");

            Writer writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
            JSONObject jsonData = new JSONObject();
            jsonData.put("source", ((booking) bookingTask).sourceInput.getText().toString());
            jsonData.put("distination", ((booking) bookingTask).destinationInput.getText().toString());
            // The "male" and "female" keys are filled from seatInput and seatFeeInput as they
            // stand.
            jsonData.put("male", ((booking) bookingTask).seatInput.getText().toString());
            jsonData.put("female", ((booking) bookingTask).seatFeeInput.getText().toString());

            jsonData.put("userId", vo.userId);
            jsonData.put("bindUserId", ((booking) bookingTask).selectedUserId);
            jsonData.put("latitude", ((booking) bookingTask).sourceLatitude);
            jsonData.put("longitude", ((booking) bookingTask).sourceLongitude);
            jsonData.put("dlatitude", ((booking) bookingTask).destinationLatitude);
            jsonData.put("dlongitude", ((booking) bookingTask).destinationLongitude);

            // price comes from the text of seatPriceView, and status from the bookingStatus field
            // rather than from a view.
            jsonData.put("price", ((booking) bookingTask).seatPriceView.getText().toString());
            jsonData.put("status", ((booking) bookingTask).bookingStatus);

            writer.write(jsonData.toString());
            writer.close();

            InputStream inputStream = conn.getInputStream();
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";
                while ((line = bufferedReader.readLine()) != null)
                    responseText6 += line;
                inputStream.close();
            } else {
                responseText6 = "Did not work!";
            }
        } catch (Exception e) {
            responseText6 = "";
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(bookingTask.getApplicationContext(), "data is......!" + e.getMessage(), Toast.LENGTH_LONG).show());
        }

        return responseText6;
    }

    /**
     * Posts the decision for one selected user under the "flage" key, with userId from the
     * application's UserVo; uri[0] and the UserVo cast are read before the try, so failures there
     * throw instead of returning "".
     */
    private String sendRejectRequest(String... uri) {
        rejectApprov rejectApproval = (rejectApprov) this.target;
        String responseText7 = "";
        String url7 = uri[0];

        UserVo vo = (UserVo) rejectApproval.getApplicationContext();

        try {

            URL urldata = new URL(url7);
            HttpURLConnection conn = (HttpURLConnection) urldata.openConnection();
            conn.setDoOutput(true);
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");

            Writer writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
            JSONObject jsonData = new JSONObject();
            jsonData.put("flage", rejectApproval.decision);
            jsonData.put("userId", vo.userId);
            jsonData.put("bindUserId", rejectApproval.selectedUserId);

            writer.write(jsonData.toString());
            writer.close();

            InputStream inputStream = conn.getInputStream();
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";
                while ((line = bufferedReader.readLine()) != null)
                    responseText7 += line;
                inputStream.close();
            } else {
                responseText7 = "Did not work!";
            }
        } catch (Exception e) {
            responseText7 = "";
            // The toast uses the screen's application context, captured through the effectively
            // final rejectApproval.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(rejectApproval.getApplicationContext(), "data is......!" + e.getMessage(), Toast.LENGTH_LONG).show());
        }

        return responseText7;
    }
}
