/*
 * Drives a ride-pooling booking screen. onCreate inflates the layout into the inherited content
 * frame, wires the text inputs, seat buttons and a horizontal vehicle-type picker to listener
 * objects that take an integer action code, and requests the map asynchronously. When the map
 * arrives, onMapReady stores it in googleMap and, if location services are on and a location
 * permission is granted, turns on the my-location layer, attaches map listeners and acts on the
 * last known location. drawVehicleMarkers then places one typed marker per vehicle, reading
 * userVos in step with the position list. onResume registers gpsReceiver for local broadcasts,
 * while onPause, onStop and onDestroy each unregister it, stop location updates and stop
 * GPSService; slideUp and slideDown animate the details panel.
 */
package tracker.eagle.mairaproject;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import util.ErrorToast;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import dynamic.ObjectWrapper;

import app.handlers.MultiTargetListener;

import app.handlers.CameraController;

import icons.IconFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import location.LocationHelper;

import mapbinder.MarkerBinder;
import mapbinder.MapDelegate;
import mapbinder.ParcelWriter;

import app.ride.BookingClearTextTouchListener;
import app.ride.BookingStatusReceiver;
import app.ride.LocationUpdateHandler;
import app.ride.AppUtils;
import app.ride.ImageLabelAdapter;
import app.ride.VehicleType;
import app.ride.BookingClickListener;
import app.ride.BookingMapListener;

import locationapi.LocationApi;

import maps.MapReadyCallback;
import maps.ListenerStub;

import mapdelegate.MapDelegateProxy;

import model.Circle;
import model.CircleOptions;
import mapmodel.MarkerDelegate;
import model.MarkerOptions;

import contentcompat.PermissionCompat;

import broadcast.LocalBroadcastManager;

/**
 * Implements MapReadyCallback so that mapFragment.getMapAsync(this) in onCreate can hand the map
 * to onMapReady.
 */
public class booking extends BaseActivity implements MapReadyCallback {

    public ArrayList itemList;
    /**
     * Assigned only in onMapReady and null until then, so drawVehicleMarkers and any listener that
     * touches the map must run after the map has arrived.
     */
    public CameraController googleMap;

    /**
     * Vehicle records indexed in parallel with the position list passed to drawVehicleMarkers;
     * entry i supplies the vehicle type and the object attached to marker i.
     */
    public ArrayList userVos;
    public List routeList;

    public MarkerDelegate dropMarker;

    /**
     * Adds one marker per entry of addressList and reads userVos.get(i) for its type, so userVos
     * must hold at least as many entries as addressList and every vehicleType must be non-null.
     * When saddress is non-empty, a circle around saddress.get(0) is drawn and each vehicle's
     * distance to its centre is measured. Each marker also gets its vehicle object attached
     * through the remote marker delegate, and the click and booking listeners are registered again
     * on every pass. An empty addressList adds nothing.
     */
    public static void drawVehicleMarkers(booking activity, List saddress, List addressList) {
        // Picks a marker icon by vehicle type: bike, bus, truck, ambulance, taxi, otherwise car
        MarkerOptions markerOptions;

        for (int i = 0; i < addressList.size(); i++) {
            // The circle and the distance test run only when a source point is known; with a null
            // or empty saddress, each vehicle goes straight to the icon choice in the outer else.
            if (saddress != null && saddress.size() > 0) {

                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center((LatLng) saddress.get(0));
                // The radius is in metres, so vehicles more than 5 km from the source point count
                // as outside.
                circleOptions.radius = 5000.0;
                circleOptions.strokeColor = Color.BLUE;
                // An eight-digit hex colour is read as alpha followed by RGB, so the leading 10
                // gives an alpha of 16 out of 255: a faint fill under the blue outline.
                circleOptions.fillColor = Color.parseColor("#10a7cdf2");
                circleOptions.strokeWidth = 1.0F;
                // Get back the mutable Circle; the circle is the same for every vehicle, so it is added once
                if (i == 0) {
                    activity.radiusCircle = activity.googleMap.addCircle(circleOptions);
                }
                // distanceBetween writes its result, in metres, into the first slot of this
                // one-element array.
                float[] distance = new float[1];
                // Measured against radiusCircle's centre; for i > 0 this reads the circle that was
                // added when i was 0.
                Location.distanceBetween(((LatLng) addressList.get(i)).latitude, ((LatLng) addressList.get(i)).longitude, activity.radiusCircle.getCenter().latitude, activity.radiusCircle.getCenter().longitude, distance);
                // Example: a vehicle 6200 m away gives distance[0] = 6200 > 5000 and takes this
                // branch, while one 3000 m away takes the else branch. Both branches then pick the
                // icon from the vehicle type in the same way.
                if (distance[0] > activity.radiusCircle.getRadius()) {

                    // equalsIgnoreCase makes the match case-insensitive, so "Bike" and "BIKE" both
                    // get the bike icon. Any type not tested here, such as the picker's "Rickshaw"
                    // or "Boat", gets car12.
                    if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("bike")) {
                        markerOptions = new MarkerOptions();
                        markerOptions.position((LatLng) addressList.get(i));
                        markerOptions.icon = IconFactory.fromResource(R.drawable.bike);
                    } else if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("bus")) {
                        markerOptions = new MarkerOptions();
                        markerOptions.position((LatLng) addressList.get(i));
                        markerOptions.icon = IconFactory.fromResource(R.drawable.bus);
                    } else if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("truck")) {
                        markerOptions = new MarkerOptions();
                        markerOptions.position((LatLng) addressList.get(i));
                        markerOptions.icon = IconFactory.fromResource(R.drawable.truck);
                    } else if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("ambulance")) {
                        markerOptions = new MarkerOptions();
                        markerOptions.position((LatLng) addressList.get(i));
                        markerOptions.icon = IconFactory.fromResource(R.drawable.ambulance);
                    } else if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("taxi")) {
                        markerOptions = new MarkerOptions();
                        markerOptions.position((LatLng) addressList.get(i));
                        markerOptions.icon = IconFactory.fromResource(R.drawable.taxi);
                    } else {
                        markerOptions = new MarkerOptions();
                        markerOptions.position((LatLng) addressList.get(i));
                        markerOptions.icon = IconFactory.fromResource(R.drawable.car12);
                    }

                } else {
                    if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("bike")) {
                        markerOptions = new MarkerOptions();
                        markerOptions.position((LatLng) addressList.get(i));
                        markerOptions.icon = IconFactory.fromResource(R.drawable.bike);
                    } else if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("bus")) {
                        markerOptions = new MarkerOptions();
                        markerOptions.position((LatLng) addressList.get(i));
                        markerOptions.icon = IconFactory.fromResource(R.drawable.bus);
                    } else if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("truck")) {
                        markerOptions = new MarkerOptions();
                        markerOptions.position((LatLng) addressList.get(i));
                        markerOptions.icon = IconFactory.fromResource(R.drawable.truck);
                    } else if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("ambulance")) {
                        markerOptions = new MarkerOptions();
                        markerOptions.position((LatLng) addressList.get(i));
                        markerOptions.icon = IconFactory.fromResource(R.drawable.ambulance);
                    } else if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("taxi")) {
                        markerOptions = new MarkerOptions();
                        markerOptions.position((LatLng) addressList.get(i));
                        markerOptions.icon = IconFactory.fromResource(R.drawable.taxi);
                    } else {
                        markerOptions = new MarkerOptions();
                        markerOptions.position((LatLng) addressList.get(i));
                        markerOptions.icon = IconFactory.fromResource(R.drawable.car12);
                    }
                }
            } else {
                if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("bike"))

                {
                    markerOptions = new MarkerOptions();
                    markerOptions.position((LatLng) addressList.get(i));
                    markerOptions.icon = IconFactory.fromResource(R.drawable.bike);
                } else if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("bus")) {
                    markerOptions = new MarkerOptions();
                    markerOptions.position((LatLng) addressList.get(i));
                    markerOptions.icon = IconFactory.fromResource(R.drawable.bus);
                } else if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("truck")) {
                    markerOptions = new MarkerOptions();
                    markerOptions.position((LatLng) addressList.get(i));
                    markerOptions.icon = IconFactory.fromResource(R.drawable.truck);
                } else if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("ambulance")) {
                    markerOptions = new MarkerOptions();
                    markerOptions.position((LatLng) addressList.get(i));
                    markerOptions.icon = IconFactory.fromResource(R.drawable.ambulance);
                } else if (((UserVo) activity.userVos.get(i)).vehicleType.equalsIgnoreCase("taxi")) {
                    markerOptions = new MarkerOptions();
                    markerOptions.position((LatLng) addressList.get(i));
                    markerOptions.icon = IconFactory.fromResource(R.drawable.taxi);
                } else {
                    markerOptions = new MarkerOptions();
                    markerOptions.position((LatLng) addressList.get(i));
                    markerOptions.icon = IconFactory.fromResource(R.drawable.car12);
                }
            }

            // addMarker returns the delegate whose binder is used next to attach the vehicle
            // object to this marker.
            MarkerDelegate marker = activity.googleMap.addMarker(markerOptions);
            Object vehicle = activity.userVos.get(i);

            // Wrap the vehicle and hand it to the marker's remote delegate
            try {
                // The vehicle is wrapped in an ObjectWrapper, written after the interface token
                // and sent as transaction 29. A RemoteException is rethrown unchecked as
                // RuntimeRemoteException, which ends the loop for the remaining vehicles.
                MarkerBinder remote = marker.delegate;
                ObjectWrapper wrapper = new ObjectWrapper(vehicle);
                BaseProxy proxy = (MapDelegate) remote;
                Parcel parcel = proxy.obtainAndWriteInterfaceToken();
                ParcelWriter.writeBinder(parcel, wrapper);
                proxy.transactAndReadExceptionReturnVoid(parcel, 29);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }

            // Set again on every iteration, each time with a new listener bound to this activity.
            activity.googleMap.setMarkerClickListener(new MultiTargetListener(27, activity));

            // Register the booking listener through the remote map delegate
            CameraController cameraController = activity.googleMap;

                // A new booking listener is sent through the map delegate as transaction 30 once
                // per vehicle; failures are rethrown the same way as above.
                BookingMapListener listener = new BookingMapListener(activity);
                try {
                    BaseProxy delegate = (MapDelegateProxy) cameraController.delegate;
                    ListenerStub listenerStub = new ListenerStub(listener);
                    Parcel parcel = delegate.obtainAndWriteInterfaceToken();
                    ParcelWriter.writeBinder(parcel, listenerStub);
                    delegate.transactAndReadExceptionReturnVoid(parcel, 30);
                } catch(RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
        }
    }


    /**
     * Static and assigned in onCreate from the application context, so it outlives any single
     * activity instance and stays null until an instance has been created.
     */
    public static Context appContext;

    /**
     * Holds the string "0" until a user is chosen.
     */
    public String selectedUserId = "0";
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor prefsEditor;
    public double currentLatitude, sourceLatitude, sourceLongitude, destinationLatitude, destinationLongitude, currentLongitude;
    public AlertDialog.Builder dialogBuilder;
    public EditText sourceInput;
    public EditText destinationInput;
    public EditText seatInput, seatFeeInput;
    public ImageButton incSeatButton, decSeatButton, incSeatFButton, decSeatFButton;
    public Button trafficButton, findRideButton, bookRequestButton;
    public Button satelliteButton;

    public TextView vehicleNumberView,
            speedView, distanceView, timeView, vehicleIdView, seatPriceView, rentPerPersonView, carFeaturesView;

    public View slideUpView;
    /**
     * Cleared in onCreate at the same time slideUpView is hidden, so it starts out matching the
     * panel's hidden state.
     */
    public boolean isPanelOpen;

    /**
     * Location helper; its updates are stopped when the activity pauses, stops or is destroyed
     */
    public LocationHelper gpsHelper;
    public ProgressDialog progressDialog;
    public Circle radiusCircle;
    public LatLng currentLatLng;
    public Geocoder geocoder;
    public ArrayList vehicleTypes;
    public Button followBtn;

    /**
     * Receives the map once the asynchronous request from onCreate completes. It returns early,
     * with no map setup, when neither fine nor coarse location permission is granted; when
     * location services are off, it only shows the settings prompt. Any exception is reported
     * through ErrorToast and not thrown.
     */
    @Override
    public final void onMapReady(CameraController cameraController) {
        try {
            // Stored before any check, so googleMap is set even when the method returns early for
            // missing permissions.
            googleMap = cameraController;
            if (AppUtils.isLocationEnabled(this)) {
                // The early return needs both permissions to be denied, so either one alone is
                // enough to continue.
                if (PermissionCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && PermissionCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                googleMap.enableMyLocation();
                googleMap.setMapClickListener(new BookingMapListener(this));
                // gpsHelper is dereferenced here, so it must already be assigned; the handler gets
                // this map and mode 3 and runs only when the last-location lookup reports success.
                gpsHelper.getLastLocation().addOnSuccessListener(this, new LocationUpdateHandler(this, cameraController, 3));

                googleMap.setCameraMoveListener(new BookingMapListener(this));

            } else {
                AppUtils.showLocationSettingsPrompt(this);
            }
        } catch (Exception e) {
            ErrorToast.show(e, new StringBuilder(" .Map exception. "), this.getApplicationContext(), 0);
        }
    }

    /**
     * Everything after super.onCreate sits in one try block, so a failure part-way leaves later
     * fields such as gpsHelper, appContext and geocoder null and shows an ErrorToast instead of
     * crashing.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // contentFrame, drawerList and selectedDrawerItem come from BaseActivity, so
            // super.onCreate must run before this line.
            getLayoutInflater().inflate(R.layout.activity_booking, contentFrame);
            drawerList.setItemChecked(selectedDrawerItem, true);
            loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
            loginPrefs.getBoolean("saveMode", false);
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // onMapReady reads gpsHelper, which is assigned only further down in this method, so
            // this registration depends on the callback arriving after onCreate has finished.
            mapFragment.getMapAsync(this);
            // The vehicle detail text views are looked up inside slideUpView, while the buttons
            // and the rent and feature views are looked up in the whole activity layout.
            slideUpView = findViewById(R.id.slidupview);
            vehicleNumberView = (TextView) slideUpView.findViewById(R.id.VNO);
            speedView = (TextView) slideUpView.findViewById(R.id.VSpeed);
            distanceView = (TextView) slideUpView.findViewById(R.id.VDistance);
            timeView = (TextView) slideUpView.findViewById(R.id.VTime);
            vehicleIdView = (TextView) slideUpView.findViewById(R.id.vId);
            seatPriceView = (TextView) slideUpView.findViewById(R.id.seatPrice);
            trafficButton = (Button) findViewById(R.id.trafic);
            Button routeButton = (Button) findViewById(R.id.route);
            followBtn = (Button) findViewById(R.id.follow);
            satelliteButton = (Button) findViewById(R.id.satellite);
            rentPerPersonView = (TextView) findViewById(R.id.rentPerPerson);
            carFeaturesView = (TextView) findViewById(R.id.carFeatures);

            // Source and destination input.
            sourceInput = (EditText) findViewById(R.id.sourceser);
            // The second argument tells the shared touch listener which field it serves: 0 for
            // source, 1 for destination.
            sourceInput.setOnTouchListener(new BookingClearTextTouchListener(this, 0));
            destinationInput = (EditText) findViewById(R.id.distinationser);
            destinationInput.setOnTouchListener(new BookingClearTextTouchListener(this, 1));

            //Seat inputs
            seatInput = (EditText) findViewById(R.id.seat);
            seatFeeInput = (EditText) findViewById(R.id.seatf);

            incSeatButton = (ImageButton) findViewById(R.id.incseat);
            decSeatButton = (ImageButton) findViewById(R.id.decseat);
            incSeatFButton = (ImageButton) findViewById(R.id.incseatf);
            decSeatFButton = (ImageButton) findViewById(R.id.decseatf);

            // Vehicle type picker
            vehicleRecycler = findViewById(R.id.recycler_view);

            // The order of this list is the order shown in the horizontal picker, and taps in the
            // picker go to a BookingMapListener bound to this activity.
            vehicleTypes = new ArrayList();
            vehicleTypes.add(new VehicleType("Bike", R.drawable.m_1_grn));
            vehicleTypes.add(new VehicleType("Rickshaw", R.drawable.m_9_ricksha));
            vehicleTypes.add(new VehicleType("Car", R.drawable.m_2_grn));
            vehicleTypes.add(new VehicleType("Mini Car", R.drawable.m_8_gry));
            vehicleTypes.add(new VehicleType("Mini Ac", R.drawable.m_8_grn));
            vehicleTypes.add(new VehicleType("AC Car", R.drawable.m_8_or));
            vehicleTypes.add(new VehicleType("Taxi", R.drawable.m_4_grn));
            vehicleTypes.add(new VehicleType("Bus", R.drawable.m_5_grn));
            vehicleTypes.add(new VehicleType("Cargo", R.drawable.m_3_grn));
            vehicleTypes.add(new VehicleType("Truck", R.drawable.truck_green));
            vehicleTypes.add(new VehicleType("Ambulance", R.drawable.m_4_grn));
            vehicleTypes.add(new VehicleType("Boat", R.drawable.m_7_gry));

            LinearLayoutManager llm = new LinearLayoutManager(RecyclerView.HORIZONTAL);
            vehicleRecycler.setLayoutManager(llm);

            ImageLabelAdapter vehicleReportAdapter = new ImageLabelAdapter(vehicleTypes, new BookingMapListener(this));
            vehicleRecycler.setAdapter(vehicleReportAdapter);

            // Setting clicklistener.
            followBtn.setOnClickListener(new BookingClickListener(this, 3));
            // Each button gets its own BookingClickListener, and the integer identifies the
            // button: 3 follow, 4 satellite, 5 traffic, 6 to 8 and 0 the seat and seat-fee
            // steppers, 1 book request, 2 find ride.
            satelliteButton.setOnClickListener(new BookingClickListener(this, 4));
            trafficButton.setOnClickListener(new BookingClickListener(this, 5));
            incSeatButton.setOnClickListener(new BookingClickListener(this, 6));
            decSeatButton.setOnClickListener(new BookingClickListener(this, 7));
            incSeatFButton.setOnClickListener(new BookingClickListener(this, 8));
            decSeatFButton.setOnClickListener(new BookingClickListener(this, 0));
            findRideButton = (Button) findViewById(R.id.findRide);
            bookRequestButton = (Button) findViewById(R.id.bookrequest);
            bookRequestButton.setOnClickListener(new BookingClickListener(this, 1));

            findRideButton.setOnClickListener(new BookingClickListener(this, 2));
            // The details panel starts hidden; slideUp makes it visible and slides it in.
            slideUpView.setVisibility(View.INVISIBLE);
            isPanelOpen = false;
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            int apiVersion = LocationApi.version;

            // onPause, onStop and onDestroy null-check this field, because an exception earlier in
            // the try block leaves it unset.
            gpsHelper = new LocationHelper(this);
            appContext = getApplicationContext();
            // Geocoded address text uses the device's default locale.
            geocoder = new Geocoder(this, Locale.getDefault());

            ActionBar mActionBar = getActionBar();
            mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6E37E2")));
            mActionBar.setDisplayShowHomeEnabled(false);
            mActionBar.setTitle(" Pool");
            mActionBar.show();


        } catch (Exception e) {
            ErrorToast.show(e, new StringBuilder("else Mode  "), this.getApplicationContext(), 1);
        }
    }

    public final boolean enabled = true;
    public String selectedVehicleType = "";

    public ArrayList pendingList;

    public BookingStatusReceiver gpsReceiver;

    /**
     * Scans every running task returned by the ActivityManager and returns true as soon as one has
     * TransparentDialogActivity on top. It returns false when the manager is null or no task
     * matches. Because it is static and takes a Context, it can be called without a booking
     * instance.
     */
    public static boolean isTransparentDialogRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        if (manager != null)
            for (ActivityManager.RunningTaskInfo task : manager.getRunningTasks(Integer.MAX_VALUE)) {
                if (TransparentDialogActivity.class.getName().equals(task.topActivity.getClassName())) {
                    return true;
                }
            }

        return false;
    }

    /**
     * Performs the same teardown as onPause and onStop: stop location updates, unregister
     * gpsReceiver, clear the static GPSService.tracking flag and stop the service. Since onPause
     * has already run, this usually finds the receiver already removed.
     */
    @Override
    public final void onDestroy() {

        super.onDestroy();
        if (this.gpsHelper != null) {
            this.gpsHelper.stopLocationUpdates();
        }
        final Intent intent = new Intent(this, GPSService.class);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(gpsReceiver);
        GPSService.tracking = false;
        stopService(intent);
    }

    /**
     * Pairs with onResume. Every pause unregisters gpsReceiver and stops GPSService, and only
     * onResume registers the receiver again, so broadcasts reach this screen only while it is in
     * the foreground.
     */
    @Override
    public final void onPause() {

        super.onPause();
        if (this.gpsHelper != null) {
            this.gpsHelper.stopLocationUpdates();
        }
        final Intent intent = new Intent(this, GPSService.class);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(gpsReceiver);
        GPSService.tracking = false;
        stopService(intent);
    }

    /**
     * The receiver is created once and the same instance is registered on every resume; only local
     * broadcasts carrying exactly this action string reach it.
     */
    @Override
    public final void onResume() {

        super.onResume();

        if (gpsReceiver == null) {
            gpsReceiver = new BookingStatusReceiver(this);
        }
        IntentFilter mGpsFilter = new IntentFilter("tracker.eagle.mairaproject.GPSService");
        LocalBroadcastManager.getInstance(this).registerReceiver(gpsReceiver, mGpsFilter);
    }


    /**
     * Runs after onPause, so its teardown normally finds location updates and the receiver already
     * stopped.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (this.gpsHelper != null) {
            this.gpsHelper.stopLocationUpdates();
        }
        final Intent intent = new Intent(this, GPSService.class);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(gpsReceiver);
        GPSService.tracking = false;
        stopService(intent);
    }

    public RecyclerView vehicleRecycler;

    /**
     * Static, and takes the activity only to reach the NotificationManager. Notifications must
     * give this same channel id string to be posted to this channel.
     */
    public static void createNotificationChannel(booking activity) {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("KarPool", "KarPool", importance);
            channel.setDescription("KarPooling Alerts");
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Every new instance starts with the status "Inprocess".
     */
    public String bookingStatus = "Inprocess";

    /**
     * Makes the view visible first, then animates it over 500 ms from one view height below its
     * place up to its place; fillAfter keeps the final position once the animation ends. If
     * getHeight is still 0 because layout has not run, the panel appears without moving.
     */
    public void slideUp(final View v) {
        v.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0, 0,
                v.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        v.startAnimation(animate);

        followBtn.setVisibility(View.VISIBLE);

    }

    /**
     * Moves the view down by its own height over 500 ms and, with fillAfter, keeps it drawn there
     * without changing its visibility. The time and speed fields are cleared and the follow button
     * is hidden at once, not after the animation.
     */
    public void slideDown(final View v) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, v.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        v.startAnimation(animate);

        timeView.setText("");
        speedView.setText("");
        followBtn.setVisibility(View.INVISIBLE);

    }

    /**
     * Starting zoom level for camera moves, stored as a float.
     */
    public float defaultZoom = 11.0F;


}
