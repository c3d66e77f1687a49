/*
 * Tracks a shared ride on a map against its stops. On a fresh start, onCreate clears the trip
 * statuses in "loginPrefs". It then loads today's stored points into a red polyline and either
 * loads the map or asks for fine-location permission. onMapReady starts a points download and
 * creates the location request that feeds mLocationCallback. Pause, stop and destroy remove those
 * updates, and resume requests them again. Each new fix goes through updateRoute. updateRoute
 * extends the polyline, re-centres the camera and calls drawRoute. drawRoute marks the stops and,
 * when the device comes within 60 m of one, raises arrival or destination alerts and records
 * progress in preferences. postLocation sends the current location fields as a JSON POST.
 */
package tracker.eagle.mairaproject;

import android.Manifest;
import android.app.ActionBar;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.MultiRoleHelper;

import com.google.android.gms.internal.ads.PlayServicesUtils;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import app.handlers.CameraController;
import app.handlers.MultiTargetHelper;

import app.ride.LocationUpdateCallback;
import app.ride.AppUtils;
import app.ride.HttpPostTask;
import app.ride.LocationRecord;
import app.ride.MapsClickListener;
import app.ride.RideNetworkTask;

import icons.IconFactory; import com.google.android.gms.maps.CameraUpdateFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import location.LocationHelper;

import util.TextUtil;

import maps.MapReadyCallback;

import org.json.JSONObject;

import model.Circle; import model.CircleOptions; import model.MarkerOptions;
import mapmodel.PolylineSettings;

public class MapsActivity extends BaseActivity implements MapReadyCallback {

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Parses a "lat,lng" string and returns null for null, empty, comma-less or malformed input;
     * any fields after the second are ignored. For example, "31.5,74.3" gives LatLng(31.5, 74.3).
     * "31.5," splits into the single element "31.5", so reading separated[1] throws and the method
     * returns null.
     */
    public static LatLng parsePoly(MapsActivity context, String dataList) {

        try {
            if (dataList != null && !dataList.equals("")
                    && dataList.contains(",")) {
                String[] separated = dataList.split(",");
                return new LatLng(new Double(separated[0]), new Double(
                        separated[1]));
            }
        } catch (Exception e) {
            // malformed coordinates yield null
        }
        return null;
    }

    public PolylineSettings polylineOptions;

    /**
     * Expects polylineOptions to have been created in onCreate; otherwise the NullPointerException
     * is caught and reported through ErrorToast. The new point is appended to the shared points
     * list even when the map is not ready yet. Drawing, camera movement and stop checks happen
     * only once map is set.
     */
    public static void updateRoute(MapsActivity context, Location location) {
        try {
            // The count shown is taken before the new point is added, so it is one less than the
            // size afterwards.
            Toast.makeText(
                    context.getApplicationContext(),
                    " update poly... " + context.polylineOptions.points.size(),
                    Toast.LENGTH_SHORT).show();

            LatLng point = new LatLng(location.getLatitude(),
                    location.getLongitude());
            List<LatLng> points = context.polylineOptions.points;
            PlayServicesUtils.checkNotNull(points, "point must not be null.");
            points.add(point);
            if (context.map != null) {
                context.map.addPolyline(context.polylineOptions);
                // The camera moves to the newest point at original_Zoom, which starts at 15.
                context.map.animateCamera(CameraUpdateFactory.newLatLngZoom(point, context.original_Zoom));
                context.drawRoute(context.stopList, point);
            }
        } catch (Exception e) {
            util.ErrorToast.show(e,
                    new StringBuilder("Exception In Poly ... "),
                    context.getApplicationContext(), 0);
        }
    }

    /**
     * Reads the stream line by line until it ends. readLine drops the line terminators, and each
     * line is joined onto the result with TextUtil.concat. The stream is closed here only after it
     * has been read to the end.
     */
    public static String readStream(InputStream is) throws IOException {

        BufferedReader bufReader = new BufferedReader(
                new InputStreamReader(is));
        String line = "";
        String result = "";

        while ((line = bufReader.readLine()) != null)
            result = TextUtil.concat(result, line);
        /* Close Stream */
        if (null != is) {
            is.close();
        }
        return result;
    }

    /**
     * Blocks on network I/O, so it must be called off the main thread; Android throws
     * NetworkOnMainThreadException otherwise. It returns the response body, or "" after any
     * failure, which is shown through ErrorToast.
     */
    public final String postLocation(String postUrl) {
        String result = "";
        HttpURLConnection conn = null;

        try {
            URL url = new URL(postUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            // Connecting and reading each time out after 15 seconds. A timeout arrives as an
            // IOException and takes the "IO" branch.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setDoInput(true);
            conn.setDoOutput(true);

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");

            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                    conn.getOutputStream(), "UTF-8"));
            JSONObject params = new JSONObject();

            // The body is built from the activity's current fields. Until a location has set them
            // they still hold their defaults: 0.0, 0 and poolId "0". cityId and tripId are always
            // sent as the fixed values shown.
            params.put("Latitude", latitude);
            params.put("Longitude", longitude);
            params.put("DeviceId", deviceId);
            params.put("Speed", speed);
            params.put("dTime", timestamp);
            params.put("altitude", altitude);
            params.put("poolId", poolId);
            params.put("cityId", 92);
            params.put("tripId", 0);

            writer.write(params.toString());
            // Closing the writer flushes the JSON body. This has to happen before getInputStream,
            // which completes the request and reads the reply.
            writer.close();

            // For HTTP error status codes getInputStream throws IOException, so a server error
            // ends in the IO catch and the method returns "".
            InputStream responseStream = conn.getInputStream();
            if (null != responseStream)
                result = readStream(responseStream);

            return result;
        } catch (IOException e) {
            util.ErrorToast.show(e, new StringBuilder("IO--- "),
                    getApplicationContext(), 0);
            return result;
        } catch (NullPointerException e) {
            util.ErrorToast.show(e,
                    new StringBuilder("nullpointer--- "),
                    getApplicationContext(), 0);
            return result;
        } catch (Exception e) {
            util.ErrorToast.show(e, new StringBuilder("General--- "),
                    getApplicationContext(), 0);
            return result;
        } finally {
            // This runs after every return above, so the connection is released on both the
            // success and failure paths.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public float original_Zoom = 15.0f;
    public Geocoder geocoder;
    public String deviceId;
    public Button refresh;
    /**
     * These fields supply the values that postLocation sends. They stay at 0 until other code
     * fills them from a location fix.
     */
    public double latitude = 0.0, longitude = 0.0, speed = 0.0;

    public long timestamp = 0;
    public double altitude = 0.0;

    /**
     * Holds "0" until a pool is set. drawRoute puts it back to "0" once the destination is
     * reached.
     */
    public String poolId = "0";
    public LocationRequest mLocationRequest;

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
            final String[] permissions,
            final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the permission request made in onCreate. On a grant the map is
        // loaded now. On a denial the map is never requested, so onMapReady and its location
        // updates never start.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
                mapFragment.getMapAsync(this);
                // Permission was granted.
            }
        }
    }

    // Draws a circle and marker for every stop; stops already reached turn green
    public final void drawRoute(List<LatLng> stops, LatLng currentPosition) {
        try {
            for (int i = 0; i < stops.size(); i++) {
                int color = Color.BLUE;
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(stops.get(i));
                circleOptions.radius = 60.0;
                circleOptions.fillColor = 0;
                circleOptions.strokeColor = color;
                circleOptions.strokeWidth = 1f;
                stopCircle = map.addCircle(circleOptions);

                // distanceBetween writes the distance in metres into results[0]. A one-element
                // array is enough when only the distance is wanted.
                float[] results = new float[1];
                MarkerOptions marker = new MarkerOptions();
                marker.position(stops.get(i));
                map.addMarker(marker);

                Location.distanceBetween(currentPosition.latitude, currentPosition.longitude, stopCircle.getCenter().latitude,
                        stopCircle.getCenter().longitude, results);
                // The comparison is strict, so a distance of exactly 60 m still counts as within
                // the stop.
                boolean isWithin = results[0] > stopCircle.getRadius() ? false : true;

                if (isWithin == false) {
                    continue;
                }

                // For a reached stop, a green circle and a titled default marker are added on top
                // of the blue circle and marker drawn earlier in the same pass.
                color = Color.GREEN;
                circleOptions = new CircleOptions();
                circleOptions.center(stops.get(i));
                circleOptions.radius = 60.0;
                circleOptions.fillColor = 0;
                circleOptions.strokeColor = color;
                circleOptions.strokeWidth = 1f;
                stopCircle = map.addCircle(circleOptions);
                MarkerOptions stopMarker = new MarkerOptions();
                stopMarker.position(stops.get(i));
                stopMarker.icon = IconFactory.defaultMarker();
                stopMarker.title = "Stop";
                map.addMarker(stopMarker);
                // The statuses are re-read from preferences on every reached stop, so a value
                // committed earlier (in this loop or in an earlier call) stops the same alert from
                // firing again.
                sourceStatus = prefs.getString("SourceStatus", "");
                destinationStatus = prefs.getString("DestinationStatus", "");
                // Index 0 is the pickup stop. Its alert fires once, while SourceStatus is still
                // empty, and then marks SourceStatus as "Reached". DestinationStatus is cleared,
                // so the destination branch stays armed.
                if (i == 0 && sourceStatus.equals("")) {
                    Toast.makeText(getBaseContext(),
                            "Your driver has arrived.", Toast.LENGTH_LONG)
                            .show();

                    createNotificationChannel();
                    int NOTIFICATION_ID = 103;
                    AppUtils.showNotification(getApplicationContext(),
                            "KarPool", "Your driver has arrived.", "KarPool",
                            NOTIFICATION_ID, "2");

                    // commit writes synchronously, so the next location update already reads the
                    // new statuses.
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("SourceStatus", "Reached");
                    prefsEditor.putString("DestinationStatus", "");
                    prefsEditor.commit();

                } else if (i > 0 && destinationStatus.equals("")) {

                    final UserVo userVo = (UserVo) getApplicationContext();
                    try {
                        tripStatus = "Completed";
                        Toast.makeText(getApplicationContext(),
                                "Your request is being processed!",
                                Toast.LENGTH_LONG).show();

                        // The Below POST method is used to update data into
                        // PHP code.
                        String tripsUrl = UserVo.serverUrl + "updateInPool.php";
                        // Starts the asynchronous update of the pool record on the server. The
                        // constructor receives this activity and the two integer arguments as
                        // shown.
                        new HttpPostTask(MapsActivity.this,
                                1, 0).execute(new String[]{tripsUrl});

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(),
                                " Exception in Service.hello... ",
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    Toast.makeText(getBaseContext(),
                            "You have arrived at your destination.",
                            Toast.LENGTH_LONG).show();

                    // bindUserIds must hold at least one entry. If it is empty, get(0) throws, the
                    // outer catch shows a toast and the status writes below are skipped. The
                    // destination branch can then fire again on the next update.
                    new MultiTargetHelper(26).showRating(this,
                            userVo.userId, (String) userVo.bindUserIds.get(0), 0.0F);
                    createNotificationChannel();
                    int NOTIFICATION_ID = 103;
                    AppUtils.showNotification(
                            getApplicationContext(),
                            "KarPool",
                            "You've reached your destination safely. Have a great time!",
                            "KarPool", NOTIFICATION_ID, "2");

                    prefsEditor = prefs.edit();
                    prefsEditor.putString("SourceStatus", "Completed");
                    prefsEditor.putString("DestinationStatus", "Reached");
                    prefsEditor.commit();
                    // After the destination is reached, poolId returns to "0", which postLocation
                    // would send next.
                    poolId = "0";
                }
            }

        } catch (Exception e1) {
            Toast.makeText(getApplicationContext(), e1.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public CameraController map;
    public String destinationStatus;
    public String sourceStatus;

    public String tripStatus;
    public LocationUpdateCallback mLocationCallback;

    @Override
    public final void onMapReady(CameraController cameraController) {
        // The controller is stored before anything else so that updateRoute and drawRoute, which
        // check map for null, can start drawing.
        map = cameraController;
        // The points download for this user starts only when a network is present. deviceId was
        // set to the user id in onCreate.
        if (isNetworkAvailable()) {
            try {
                // The Below GET method is used to get data from
                // PHP code.
                String UserPointsUrl = UserVo.serverUrl + "getPoints.php?userId="
                        + deviceId;
                new RideNetworkTask(this).execute(new String[]{UserPointsUrl});
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
        // Without fine-location permission the map gets no my-location layer and no location
        // request is created. mLocationRequest then stays null, so onResume also requests nothing.
        if (contentcompat.PermissionCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            map.enableMyLocation();
            map.setCameraMoveListener(new MultiTargetHelper(25, this));
            try {
                mLocationRequest = LocationRequest.b();
                mLocationRequest.d();

                mLocationRequest.j = 500;
                mLocationRequest.h = 100;

                // Request location updates
                if (contentcompat.PermissionCompat.checkSelfPermission(this,
                        "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        || contentcompat.PermissionCompat.checkSelfPermission(this,
                                "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    int value = locationapi.LocationApi.version;
                    LocationHelper mFusedLocationProviderClient = new LocationHelper(this);
                    // Updates go to mLocationCallback, which onCreate created with this activity,
                    // so each fix reaches this activity through that callback.
                    mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest,
                            mLocationCallback);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    public final boolean trackingEnabled = true;
    public Button showRoute;

    public Circle stopCircle;
    public List<LatLng> stopList;
    public MultiRoleHelper pointsDb;
    public Location currentLocation;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The screen's layout is inflated into the contentFrame container inherited from
            // BaseActivity rather than set as the whole content view.
            getLayoutInflater().inflate(R.layout.activity_maps, contentFrame);

            prefs = getApplicationContext().getSharedPreferences("loginPrefs",
                    Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            // a recreated screen keeps the statuses of the trip under way
            if (savedInstanceState == null) {
                // Clearing both statuses on a fresh start re-arms the pickup and destination
                // alerts in drawRoute for a new trip.
                prefsEditor.putString("SourceStatus", "");
                prefsEditor.putString("DestinationStatus", "");
                prefsEditor.commit();
            }

            sourceStatus = prefs.getString("SourceStatus", "");
            destinationStatus = prefs.getString("DestinationStatus", "");

            refresh = findViewById(R.id.refresh);

            showRoute = findViewById(R.id.showRoute);

            final UserVo userVo = (UserVo) getApplicationContext();
            geocoder = new Geocoder(this);

            // The user id doubles as the device id, both in the points URL and in the DeviceId
            // field of the JSON that postLocation sends.
            deviceId = userVo.userId;
            polylineOptions = new PolylineSettings();
            polylineOptions.color = Color.RED;
            polylineOptions.width = 5;

            pointsDb = new MultiRoleHelper((Context) this);
            try {
                pointsDb.A();
                // Today's date is formatted year-month-day in the default locale and used as the
                // key for today's stored records. Those records are added to the polyline in
                // order, before any live point.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
                        Locale.getDefault());
                Date today = new Date();
                String dateTime = formatter.format(today);
                ArrayList<LocationRecord> records = pointsDb
                        .t(dateTime);
                for (LocationRecord record : records) {
                    LatLng point = new LatLng(record.latitude, record.longitude);
                    List<LatLng> points = polylineOptions.points;
                    PlayServicesUtils.checkNotNull(points, "point must not be null.");
                    points.add(point);
                }
                pointsDb.o();
            } catch (Exception e) {
                // If loading fails part-way, the polyline keeps whatever points were added before
                // the failure.
                Toast.makeText(
                        getApplicationContext(),
                        "Exceptio...." + e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }

            // actions for menu
            refresh.setOnClickListener(new MapsClickListener(this, 0));

            showRoute.setOnClickListener(new MapsClickListener(this, 1));

            // With permission already granted the map is requested now. Otherwise permission is
            // requested with code 1, and onRequestPermissionsResult requests the map after a
            // grant.
            if (contentcompat.PermissionCompat.checkSelfPermission(MapsActivity.this,
                    "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
                mapFragment.getMapAsync(this);
            } else {
                activitycompat.PermissionRequester.requestPermissions(this, new String[] {
                        Manifest.permission.ACCESS_FINE_LOCATION }, 1);
            }
            try {
                // The callback receives this activity and index 1. onMapReady, onResume and the
                // removal calls all pass this field.
                mLocationCallback = new LocationUpdateCallback(this, 1);

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }

            ActionBar bar = getActionBar();
            bar.setBackgroundDrawable(new ColorDrawable(Color
                    .parseColor("#6E37E2")));
            bar.setDisplayShowHomeEnabled(false);
            bar.setTitle(" Location");
            bar.show();
        } catch (Exception e) {
            util.ErrorToast.show(e, new StringBuilder(" onCreate... "),
                    getApplicationContext(), 0);
        }
    }

    @Override
    public final void onDestroy() {
        // Updates are removed in onPause, onStop and onDestroy alike. onResume is the only place
        // that asks for them again.
        super.onDestroy();
        int value = locationapi.LocationApi.version;
        new LocationHelper(this).removeLocationUpdates(mLocationCallback);
    }

    @Override
    public final void onStop() {
        super.onStop();
        int value = locationapi.LocationApi.version;
        new LocationHelper(this).removeLocationUpdates(mLocationCallback);
    }

    @Override
    public final void onPause() {
        super.onPause();
        int value = locationapi.LocationApi.version;
        new LocationHelper(this).removeLocationUpdates(mLocationCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // location updates removed on pause start again (once the map has asked for them)
        if (mLocationRequest != null && contentcompat.PermissionCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            new LocationHelper(this).requestLocationUpdates(mLocationRequest, mLocationCallback);
        }
    }

    /**
     * Returns true only for an active network that reports both connected and available.
     * Otherwise, including when there is no active network at all, it shows a toast and returns
     * false.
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

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // check for request code
        if (requestCode == 1) {
            // Only request code 1 is handled. A null data intent is printed as "null" by string
            // concatenation.
            Toast.makeText(getApplicationContext(), data + "-----------data-",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same channel id, name and importance as LogIn.createAlertChannel, so both screens
     * post to one shared channel. It is called right before each alert in drawRoute.
     */
    public final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("KarPool",
                    "KarPool", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("KarPooling Alerts");
            NotificationManager notificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

}
