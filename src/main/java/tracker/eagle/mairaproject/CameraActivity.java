/*
 * Shows the user's position on a map, draws the route travelled as a red line, and raises alerts
 * near points of interest such as speed cameras, hotels and petrol pumps. onCreate builds the trip
 * spinner, restores route points for today's date into routeLine, starts a request to
 * getCameras.php, and either loads the map or asks for fine location permission. Once the map is
 * ready, onMapReady (or onRequestPermissionsResult after a grant) starts location updates;
 * onResume starts them again and onStop and onDestroy remove them. updatePolyline takes each
 * Location, extends routeLine and calls updateCameraMarkers, which reads cameraLocations and
 * cameraTitles as parallel lists and keeps entry state in reachedCameras and the static ringing
 * flag. postRequest sends either the current position as JSON or a queued pendingJson payload.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Geocoder;
import android.location.Location;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.MultiRoleHelper;
import listeners.TripSpinnerListener;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.compat.CompatDelegate;
import app.handlers.MultiTargetListener;
import app.ride.LocationUpdateCallback;
import app.ride.AppUtils;
import app.ride.CheckedChangeListener;
import app.ride.LocationRecord;
import app.ride.RideFetchTask;
import app.ride.RouteButtonListener;

import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.PlayServicesUtils;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import app.handlers.CameraController;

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
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import location.LocationHelper;

import maps.MapReadyCallback;

import org.json.JSONObject;

import model.Circle; import model.CircleOptions; import model.MarkerOptions; import mapmodel.MarkerDelegate; import mapmodel.MarkerIcon; import mapbinder.ParcelWriter; import dynamic.ObjectWrapper;
import mapmodel.PolylineSettings;

public class CameraActivity extends BaseActivity implements MapReadyCallback {

    /**
     * Static, so it is shared by every instance; toggleAlarm reads it to choose between playing
     * and stopping, and leaving a reached circle resets it.
     */
    public static boolean ringing;
    public String selectedTrip;
    public Ringtone ringtone;
    public Spinner citySpinner;
    public String selectedCategory = "";
    /**
     * Spinner labels; index 0 is a placeholder prompt, not a trip.
     */
    public ArrayList tripNames;
    public CameraController googleMap;
    public boolean markersEnabled;
    public CheckBox addMarkers;
    public Location lastLocation;
    public Circle speedCircle;
    public MarkerDelegate cameraMarker;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Parallel to cameraTitles: updateCameraMarkers casts entry i here to LatLng and entry i of
     * cameraTitles to String, so both lists must be the same length.
     */
    public List cameraLocations;
    public List cameraTitles;
    /**
     * Indices of points whose 400 m circle the user is currently inside. The boolean result of add
     * and remove marks the moment of entering or leaving, so each point alerts once per entry.
     */
    public HashSet<Integer> reachedCameras = new HashSet<>();
    public ProgressDialog progressDialog;
    public String deviceId;
    public String strServerRequestURL;
    public TextView speedText;
    public TextView timeText;
    public TextView distanceText;
    public Button refreshButton;
    public Button showRouteButton;
    public PolylineSettings routeLine;
    public LocationRequest locationRequest;
    public LocationUpdateCallback locationCallback;
    public MultiRoleHelper databaseHelper;
    /**
     * When this is neither empty nor "[]", postRequest sends it in place of the current position
     * and then clears it.
     */
    public String pendingJson = "";
    public int tripId = 0;
    public int cityId = 0;
    public int cityIdTo = 0;
    public final boolean showProgress = true;
    public double markerLat = 0.0;
    public double markerLng = 0.0;
    public String markerTitle;
    /**
     * latitude through altitude, together with cityId, cityIdTo and tripId, are the values
     * postRequest writes into the JSON body.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    public double speed = 0.0;
    public long timestamp = 0;
    public double altitude = 0.0;
    /**
     * Zoom used by updatePolyline each time it recentres the camera on a new fix.
     */
    public float zoomLevel = 15;

    /**
     * Handles one location fix: appends it to routeLine, redraws the line, recentres the map and
     * refreshes the point markers using the speed in km/h. Any exception is reported as a toast
     * and the fix is dropped from the rest of the update.
     */
    public static void updatePolyline(CameraActivity activity, Location location) {
        try {
            Toast.makeText(activity.getApplicationContext(), " update poly... " + activity.routeLine.points.size(), Toast.LENGTH_SHORT).show();
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            List points = activity.routeLine.points;
            PlayServicesUtils.checkNotNull(points, "point must not be null.");
            points.add(latLng);
            // The point has already been added, so fixes that arrive before the map is ready still
            // show up in the line drawn later; only drawing and marker updates are skipped.
            if (activity.googleMap == null) {
                return;
            }
            // Draws the polyline from every point collected so far, not only the newest segment.
            activity.googleMap.addPolyline(activity.routeLine);
            activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, activity.zoomLevel));
            // speed from m/s to km/h
            double speedKmh = location.getSpeed() * 3.6;
            activity.updateCameraMarkers(activity.cameraLocations, latLng, speedKmh, activity.cameraTitles);
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Exception In Poly ... " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the stream to the end and joins the lines with no separator, so a body of "ab",
     * newline, "cd" comes back as "abcd"; an empty stream gives "". The input stream is closed
     * before returning.
     */
    public static String readStream(InputStream is) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
        String data = "";
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            data = data + line;
        }
        is.close();
        return data;
    }

    @Override
    public final void onMapReady(CameraController map) {
        if (AppUtils.isLocationEnabled(this)) {
            this.googleMap = map;
            if (contentcompat.PermissionCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                this.googleMap.enableMyLocation();
                this.googleMap.setMapClickListener(new MultiTargetListener(23, this));
                this.requestLocationUpdates();
                this.googleMap.setMapClickListener(new CompatDelegate(21, this));
            }
        } else {
            // Prompt the user to turn on GPS in Settings
            AppUtils.showLocationSettingsPrompt(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);

            getLayoutInflater().inflate(R.layout.activity_map, contentFrame);
            prefs = getApplicationContext().getSharedPreferences(
                    "loginPrefs", Context.MODE_PRIVATE);
            // Both status keys are cleared on every creation with commit, which writes
            // synchronously before the values are read back.
            prefsEditor=prefs.edit();
            prefsEditor.putString("SourceStatus","");
            prefsEditor.putString("DestinationStatus","");
            prefsEditor.commit();
            prefs.getString("SourceStatus","");
            // Defaults to 0 when no trip id was stored; postRequest sends this value as tripId.
            tripId = prefs.getInt("tripId",0);
            prefs.getString("DestinationStatus","");
            // Loaded here so a ringtone exists before the first alarm; toggleAlarm replaces it
            // whenever it starts a new alarm.
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            refreshButton = findViewById(R.id.refresh);
            showRouteButton = findViewById(R.id.showRoute);
            Button trafficButton = (Button) findViewById(R.id.traffic);
            trafficButton.setOnClickListener(new RouteButtonListener(this, 0));
            Button satelliteButton = (Button) findViewById(R.id.satellite);
            satelliteButton.setOnClickListener(new RouteButtonListener(this, 1));
            addMarkers= (CheckBox) findViewById(R.id.addMarkers);
            speedText=findViewById(R.id.Speed);
            timeText=findViewById(R.id.lastTime);
            distanceText=findViewById(R.id.distance_value);
            citySpinner = (Spinner)findViewById(R.id.city_spinner);
            tripNames=new ArrayList();
            tripNames.add("Please Select a Trip");
            tripNames.add("Netherlands to France");
            tripNames.add("France to Netherlands");
            tripNames.add("Poland to Germany");
            tripNames.add("Germany to Poland");
            tripNames.add("Netherlands to Germany");
            tripNames.add("Germany to Netherlands");

            tripNames.add("Pakistan to China");
            tripNames.add("China to Pakistan");

            tripNames.add("Jaffar to Islamabad");
            tripNames.add("Islamabad to Jaffar");
            tripNames.add("Fateh Jang to Islamabad");
            tripNames.add("Islamabad to Fateh Jang");
            tripNames.add("Jaffar to Rawalpindi");
            tripNames.add("Rawalpindi to Jaffar");
            tripNames.add("Fateh Jang to Rawalpindi");
            tripNames.add("Rawalpindi to Fateh Jang");
            tripNames.add("Fateh Jang to Jafar");
            tripNames.add("Jafar to Fateh Jang");
            tripNames.add("Jafar to Khunda");
            tripNames.add("Khunda to Jafar");
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,tripNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            citySpinner.setAdapter(adapter);
            // A trip not in the list, including the default "", makes getPosition return -1, so
            // the spinner stays on the placeholder at index 0.
            selectedTrip = prefs.getString("selectedTrip",""); // Get the last selected trip from prefs

            if (selectedTrip != null) {
                int position = adapter.getPosition(selectedTrip);
                if(position!=-1)
                    citySpinner.setSelection(position); // Set the selected item
            }
            citySpinner.setOnItemSelectedListener(new TripSpinnerListener(2, this));
            addMarkers.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
            // The cast needs the application object to be a UserVo; otherwise the
            // ClassCastException lands in the outer catch and the rest of setup is skipped.
            UserVo  userVo = (UserVo)getApplicationContext();
            new Geocoder(this);
            deviceId = userVo.deviceId;
            // The point list is requested only when a network is connected; otherwise
            // isNetworkAvailable has already shown a toast and no request is made.
            if(isNetworkAvailable()) {
                try{
                    // The device id goes into the query string, so a null deviceId is sent as the
                    // text "null".
                    String[] urls = { UserVo.serverUrl + "getCameras.php?deviceId="+deviceId};

                    new RideFetchTask(this,0,0).execute(urls);
                }catch(Exception e)
                {
                    Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                }
            }

            // routeLine has to exist before stored points are added below and before
            // updatePolyline runs for the first fix.
            routeLine =new PolylineSettings();
            routeLine.color=Color.RED;
            routeLine.width=3.0F;

            databaseHelper = new MultiRoleHelper((Context) this);
            try {
                databaseHelper.A();
                // Uses the device's default locale and clock, so points recorded on a different
                // calendar day are not restored.
                String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                // Retrieve coordinates based on the current date
                for (LocationRecord coord : databaseHelper.t(currentDate)) {
                    LatLng point = new LatLng(coord.latitude, coord.longitude);
                    List points = this.routeLine.points;
                    PlayServicesUtils.checkNotNull(points, "point must not be null.");
                    points.add(point);
                }
                databaseHelper.o();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Exceptio...." + e.getMessage(), Toast.LENGTH_LONG).show();
            }

            refreshButton.setOnClickListener(new RouteButtonListener(this, 2));
            showRouteButton.setOnClickListener(new RouteButtonListener(this, 3));

            // Request code 1 matches the check in onRequestPermissionsResult, which loads the map
            // once the user grants the permission.
            if(contentcompat.PermissionCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED){
                SupportMapFragment mapFragment = (SupportMapFragment)getSupportFragmentManager()
                        .findFragmentById(R.id.map);
                mapFragment.getMapAsync(this);
            }else {
                // and ask for the permission
                String[] s = {Manifest.permission.ACCESS_FINE_LOCATION};
                activitycompat.PermissionRequester.requestPermissions(this, s, 1);
            }
            try {
                // requestLocationUpdates passes this callback to LocationHelper; onMapReady and
                // onResume run after onCreate, so it is set before updates are first requested.
                locationCallback=new LocationUpdateCallback(this,0);
            }
            catch(Exception e)
            {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
            }

            try {
                TelephonyManager phoneMgr=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
                // On API 26 and later the phone identity is read only when READ_PHONE_STATE is
                // granted, otherwise the permission is requested. Neither branch stores what it
                // reads.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    if(contentcompat.PermissionCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED){
                        // Read the phone identity only once READ_PHONE_STATE is granted
                        if(phoneMgr!=null){
                            try {
                                c3.a_2.p(phoneMgr);
                            }catch(Exception e1){
                                Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                            }
                        }
                    }else{
                        String[] s={Manifest.permission.READ_PHONE_STATE};
                        // Code 1010 is not handled by onRequestPermissionsResult, which acts only
                        // on code 1, so granting it triggers nothing further.
                        activitycompat.PermissionRequester.requestPermissions(this,s,1010);
                    }
                }else{
                    int phoneStatePermission= contentcompat.PermissionCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE);
                    if(phoneStatePermission== PackageManager.PERMISSION_GRANTED){
                        if(phoneMgr!=null){
                            phoneMgr.getDeviceId();
                        }
                    }else{
                        String[] s={Manifest.permission.READ_PHONE_STATE};
                        activitycompat.PermissionRequester.requestPermissions(this,s,1010);
                    }
                }
            }
            catch(Exception e1)
            {
                Toast.makeText(getApplicationContext(), " Exception in Service... "+e1.getMessage(), Toast.LENGTH_SHORT).show();
            }
            try {
                ActionBar actionBar;
                // getActionBar can return null, for example under a theme with no action bar; its
                // own try keeps that to a toast without ending setup.
                actionBar = getActionBar();
                actionBar.setBackgroundDrawable(new                 ColorDrawable(Color.parseColor("#6E37E2")));
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setTitle(" Location");
                actionBar.show();
            }
            catch(Exception e)
            {
                Toast.makeText(getApplicationContext(), " Exception in Service... "+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), " Exception in Service... "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        int apiVersion = locationapi.LocationApi.version;
        new LocationHelper(this).removeLocationUpdates(locationCallback);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            SupportMapFragment mapFragment = (SupportMapFragment)getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        int apiVersion = locationapi.LocationApi.version;
        new LocationHelper(this).removeLocationUpdates(locationCallback);
    }

    /**
     * Blocking HTTP POST that returns the response body, or "" when there is no network or any
     * step fails. It does network I/O on the calling thread, and Android rejects that on the main
     * thread, so it has to run in the background; every toast goes through runOnUiThread for that
     * reason.
     */
    public final String postRequest(String url) {
        String response = "";
        if(isNetworkAvailable()) {
            try {
                UserVo userVo = (UserVo)getApplicationContext();

                URL urlconnect = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) urlconnect.openConnection();
                conn.setDoOutput(true);
                // Both timeouts are 15000 ms, so an unreachable server fails in about 15 seconds
                // per phase instead of blocking indefinitely.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Accept", "application/json");
                BufferedWriter bw = new BufferedWriter(
                        new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));

                // Create the request body in the JSON format
                JSONObject jsonData = new JSONObject();

                // The body looks like
                // {"Latitude":..,"Longitude":..,"DeviceId":..,"Speed":..,"dTime":..,"altitude":..,"cityId":..,"cityIdTo":..,"tripId":..,"poolId":0};
                // poolId is always 0.
                jsonData.put("Latitude", latitude);
                jsonData.put("Longitude", longitude);
                jsonData.put("DeviceId", deviceId);
                jsonData.put("Speed", speed);
                jsonData.put("dTime", timestamp);
                jsonData.put("altitude", altitude);
                jsonData.put("cityId", cityId);
                jsonData.put("cityIdTo", cityIdTo);
                jsonData.put("tripId", tripId);
                jsonData.put("poolId", 0);

                String requestJson = jsonData.toString();
                // A pending payload is sent instead of the current position
                if(pendingJson.equals("") || pendingJson.equals("[]") ) {
                    bw.write(requestJson);
                }else{
                    bw.write(pendingJson);
                    pendingJson="";
                }
                // Closing the writer flushes the body; the response is read only after that.
                bw.close();
                try {
                    // HttpURLConnection throws an IOException here for error statuses such as 404
                    // or 500, which the catch below turns into a toast and an empty result.
                    InputStream in = conn.getInputStream();
                    if (null != in)
                        response = readStream(in);
                    conn.disconnect();

                } catch (IOException e) {
                    conn.disconnect();
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Execption--- " + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (NullPointerException e) {
                    conn.disconnect();
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Execption--- " + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (Exception e) {
                    conn.disconnect();
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Execption--- " + e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            } catch (IOException e) {
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "data is......!" + e.getMessage(), Toast.LENGTH_LONG).show());
            } catch (Exception e) {
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "data is......!" + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        }
        return response;
    }

    /**
     * Turns a drawable resource into a MarkerIcon: the resource is decoded to a Bitmap, sent
     * through the IconFactory.G proxy as transaction 6, and the binder in the reply is wrapped. A
     * resource that fails to decode, or a null IconFactory.G, fails the null checks before any
     * transaction.
     */
    public final MarkerIcon getBitmapDescriptor(int id) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        PlayServicesUtils.checkNotNull(bitmap, "image must not be null");
        try {
            final l3.IBitmapDescriptorFactoryDelegate factory = IconFactory.G;
            PlayServicesUtils.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
            BaseProxy proxy = (l3.f_2) factory;
            Parcel data = proxy.obtainAndWriteInterfaceToken();
            ParcelWriter.writeParcelable(data, bitmap);
            Parcel reply = proxy.transactAndReadException(data, 6);
            ObjectWrapper wrapper = ObjectWrapper.asInterface(reply.readStrongBinder());
            reply.recycle();
            return new MarkerIcon(wrapper);
        }
        catch (RemoteException ex) {
            // Rethrown unchecked, so callers need no catch; in updateCameraMarkers the outer catch
            // turns it into a toast.
            throw new RuntimeRemoteException(ex);
        }
    }

    /**
     * For each point it draws a blue 400 m circle and a marker with an icon chosen by type, shows
     * the distance and time to the nearest point, and handles entering or leaving each circle.
     * googleMap must be set; updatePolyline calls this only after checking that.
     */
    public final void updateCameraMarkers(List routePoints, LatLng location, double speed, List cameraTypes) {
        // With null lists nothing is drawn. If cameraTypes is shorter than routePoints, get(i)
        // throws and the outer catch ends the pass with a toast.
        if (cameraTypes == null || routePoints == null) {
            return;
        }
        try {
            // Starting at Double.MAX_VALUE means the first point always sets the text, so the
            // labels end up showing the closest point.
            double nearest = Double.MAX_VALUE;
            for (int i = 0; i < routePoints.size(); i++) {
                int color=Color.BLUE;
                int radius = 400;
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center((LatLng) routePoints.get(i));
                circleOptions.radius = radius;
                circleOptions.fillColor = 0x00000000;
                circleOptions.strokeColor = color;
                circleOptions.strokeWidth= 1.0F;
                speedCircle = googleMap.addCircle(circleOptions);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position((LatLng) routePoints.get(i));
                // Type names are matched ignoring case; any other type keeps the plain options set
                // above, with a position and no title or icon.
                if (((String) cameraTypes.get(i)).equalsIgnoreCase("Speed Camera")) {
                    markerOptions = new MarkerOptions();
                    markerOptions.position((LatLng) routePoints.get(i));
                    markerOptions.title = (String) cameraTypes.get(i);
                    markerOptions.icon = getBitmapDescriptor(R.drawable.webcam);
                    markerOptions.snippet = "1";
                }
                else if (((String) cameraTypes.get(i)).equalsIgnoreCase("Hotel")) {
                    markerOptions = new MarkerOptions();
                    markerOptions.position((LatLng) routePoints.get(i));
                    markerOptions.title = (String) cameraTypes.get(i);
                    markerOptions.icon = getBitmapDescriptor(R.drawable.hostel);
                    markerOptions.snippet = "1";
                }
                else if (((String) cameraTypes.get(i)).equalsIgnoreCase("Petrol Pump")) {
                    markerOptions = new MarkerOptions();
                    markerOptions.position(((LatLng) routePoints.get(i)));
                    markerOptions.title = (String) cameraTypes.get(i);
                    markerOptions.icon = getBitmapDescriptor(R.drawable.gas_station);
                    markerOptions.snippet = "1";
                }
                cameraMarker = googleMap.addMarker(markerOptions);
                float[] results=new float[1];
                // results[0] is the straight-line distance in metres from the user to the circle
                // centre, compared below with the 400 m radius.
                Location.distanceBetween(location.latitude, location.longitude, speedCircle.getCenter().latitude, speedCircle.getCenter().longitude,results);
                // The same point measured again, divided by 1000 to give kilometres for the
                // labels.
                double distance = PlayServicesUtils.computeDistanceBetween(cameraMarker.getPosition(), location)/1000.0;
                // Show the nearest camera
                if (distance < nearest) {
                    nearest = distance;
                    // Format the final answer to 1 decimal place
                    String finalAnswer = String.format("%.1f", distance);
                    // Set the description
                    distanceText.setText(finalAnswer+" Km");
                    // Calculate the estimated time of arrival (ETA); none while standing still
                    timeText.setText(speed > 0 ? ((int)((distance / speed)*60.0))+" Minutes" : "Time: -");
                }
                // Example: at 450 m from a point in reachedCameras the index is removed and the
                // ringtone stops; at 450 m from a point not in the set nothing happens.
                if(results[0]>speedCircle.getRadius()){
                    // Leaving a reached camera's circle stops its alarm
                    if(reachedCameras.remove(i) && ringtone!=null){
                        try {
                            ringtone.stop() ;
                            ringing=false;
                        }
                        catch(Exception e)
                        {
                            Toast.makeText(getApplicationContext(),"Rington Exception......!"+e.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    }
                }else{
                    // Inside the circle: mark the point as reached
                    radius = 400;
                    circleOptions = new CircleOptions();
                    circleOptions.center((LatLng) routePoints.get(i));
                    circleOptions.radius = radius;
                    circleOptions.fillColor = 0x00000000;
                    circleOptions.strokeColor = Color.GREEN;
                    circleOptions.strokeWidth= 1.0F;
                    speedCircle = googleMap.addCircle(circleOptions);
                    markerOptions = new MarkerOptions();
                    markerOptions.position(((LatLng) routePoints.get(i)));
                    markerOptions.icon = IconFactory.defaultMarker();
                    markerOptions.title ="Stop";
                    googleMap.addMarker(markerOptions);

                    // Only on entering the circle
                    if(reachedCameras.add(i)){
                        Toast.makeText(getBaseContext(), "Your "+cameraTypes.get(i)+" arrived.", Toast.LENGTH_LONG).show();
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            int importance = NotificationManager.IMPORTANCE_HIGH;
                            // Channels need API 26 or later; creating one with an id that already
                            // exists leaves that channel in place, so repeating this on each entry
                            // does no harm.
                            NotificationChannel notificationChannel = new NotificationChannel("KarPool", "KarPool", importance);
                            notificationChannel.setDescription("KarPooling Alerts");
                            NotificationManager notificationManager = getSystemService(NotificationManager.class);
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        AppUtils.showNotification(getApplicationContext(),"KarPool", "Your "+cameraTypes.get(i)+" arrived.", "KarPool", 103, "2");
                        prefsEditor=prefs.edit();
                        prefsEditor.putString("SourceStatus","");
                        prefsEditor.putString("DestinationStatus","");
                        prefsEditor.commit();
                        // toggleAlarm flips the state, so if another point's alarm is still
                        // ringing this entry stops it instead of starting a new one.
                        toggleAlarm();
                    }
                    color=Color.GREEN;
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Exception------------" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns true only when an active network exists and is both connected and available.
     * Otherwise, or on any exception, it toasts through runOnUiThread, which also lets postRequest
     * call it off the main thread, and returns false.
     */
    public final boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // if no network is available networkInfo will be null, otherwise check if we are connected
            if (networkInfo != null && networkInfo.isConnected()
                    && networkInfo.isAvailable()) {
                return true;
            } else {
                runOnUiThread(() -> Toast.makeText(getApplicationContext(),"No Internet connection!",Toast.LENGTH_LONG).show());
                return false;
            }
        } catch (Exception e) {
            runOnUiThread(() -> Toast.makeText(getApplicationContext(),"Network Issue"+e.getMessage(),Toast.LENGTH_LONG).show());
            return false;
        }
    }

    /**
     * Plays or stops the alarm depending on the static ringing flag. Before playing it fetches a
     * fresh ringtone and keeps it in the field so a later call can stop it; if none can be
     * obtained, it only shows a toast.
     */
    public final void toggleAlarm() {
        try {
            // A stopped ringtone can't play again: a new one for each alarm, kept so it can be stopped
            if (ringing==false) ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (ringtone!=null && ringing==false) {
                ringtone.play();
                ringing=true;}
            else if(ringtone!=null && ringing==true){
                ringtone.stop();
                ringing=false;}
            else {
                Toast.makeText(this, "Ringtone is not playable", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Error playing ringtone: " + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Builds the location request and registers locationCallback through LocationHelper. It
     * returns silently when neither fine nor coarse location is granted; exceptions end in a
     * toast.
     */
    public final void requestLocationUpdates() {
        try {
            locationRequest = LocationRequest.b();
            locationRequest.d();
            locationRequest.j = 500L;
            locationRequest.h = 100;
            int fineLocationPermission = contentcompat.PermissionCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int coarseLocationPermission = contentcompat.PermissionCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (fineLocationPermission != PackageManager.PERMISSION_GRANTED && coarseLocationPermission != PackageManager.PERMISSION_GRANTED)
            {
                return;
            }
            int apiVersion = locationapi.LocationApi.version;
            new LocationHelper(this).requestLocationUpdates(locationRequest, locationCallback);
        }
        catch(Exception e)
        {
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                Toast.makeText(getApplicationContext(),data+"-----------data-",Toast.LENGTH_SHORT).show();

                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Request location updates when the activity is resumed
        requestLocationUpdates();
    }

}
