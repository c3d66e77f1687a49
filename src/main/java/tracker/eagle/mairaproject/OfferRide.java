/*
 * Runs the ride-offer screen. It inflates its layout into the base activity's content frame and
 * wires the route, seat, price and time fields to shared listener classes. It also requests the
 * map asynchronously, so onMapReady can attach location and map listeners once the map exists.
 * Static members (calendar, selectedTimeField, context) carry state between the activity and its
 * nested time picker fragment, which writes the chosen time back into the field. A local broadcast
 * receiver is registered in onResume. It is unregistered in onPause, onStop and onDestroy, which
 * also stop location updates and the GPS service.
 */
package tracker.eagle.mairaproject;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TimePicker;

import util.ErrorToast;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import app.compat.CompatDelegate;

import app.handlers.CameraController;
import app.handlers.MultiTargetListener;

import app.ride.AppUtils;
import app.ride.CheckedChangeListener;
import app.ride.OfferRideClearTextTouchListener;
import app.ride.LocationUpdateHandler;
import app.ride.OfferRideClickListener;
import app.ride.RideStatusReceiver;

import broadcast.LocalBroadcastManager;

import contentcompat.PermissionCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import location.LocationHelper;

import locationapi.LocationApi;

import maps.MapReadyCallback;

public class OfferRide extends BaseActivity implements MapReadyCallback {
    /**
     * Shared by the activity and TimePickerFragment: the picker opens on this calendar's hour and
     * minute, and onTimeSet writes the choice back, so the last picked time carries over to the
     * next dialog within the process.
     */
    public static final Calendar calendar = Calendar.getInstance();

    /**
     * Static so the nested static TimePickerFragment can write the formatted time into the field
     * that onCreate looks up.
     */
    public static EditText selectedTimeField;
    public CameraController mapHandle;
    public EditText sourceField;
    public EditText destinationField;
    public EditText seatField;
    public EditText priceField;
    /**
     * Holds the application context rather than the activity; it is assigned in onCreate and,
     * being static, outlives any single OfferRide instance.
     */
    public static Context context;
    public Geocoder geocoder;
    public ArrayList pickupList;
    public ArrayList dropList;
    public LocationHelper locationHelper;
    public double currentLat;
    public double currentLng;
    public ArrayList markerList;
    public double sourceLat;
    public double sourceLng;
    public double destLat;
    public double destLng;
    public boolean markersEnabled;
    public LatLng location;
    public String userId;
    public ImageButton incSeatButton;
    public ImageButton decSeatButton;
    public Button offerButton;
    public float zoomLevel = 11.0F;
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Created lazily in onResume and reused on later resumes, so the same instance is registered
     * and unregistered each time.
     */
    public RideStatusReceiver gpsReceiver;
    /**
     * Used as both the id and the visible name of the notification channel.
     */
    public static final String channelId = "KarPool";

    /**
     * On API 26 (O) and later this creates a high-importance channel with id and name KarPool;
     * below that, channels do not exist and nothing happens. The getClass() call dereferences the
     * argument, so a null activity throws a NullPointerException before any channel work.
     */
    public static void createNotificationChannel(OfferRide offerRide) {
        offerRide.getClass();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("KarPooling Alerts");
            NotificationManager notificationManager = offerRide.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Returns true as soon as a task reported by ActivityManager has TransparentDialogActivity as
     * its top activity. It returns false when the service is unavailable or no task matches. On
     * recent Android versions getRunningTasks reports only the caller's own tasks, which is enough
     * to see this app's own dialog.
     */
    public static boolean isTransparentDialogRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            for (ActivityManager.RunningTaskInfo task : activityManager.getRunningTasks(Integer.MAX_VALUE)) {
                if (TransparentDialogActivity.class.getName().equals(task.topActivity.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onMapReady(CameraController mapHandler) {
        try {
            mapHandle = mapHandler;
            if (AppUtils.isLocationEnabled(this)) {
                // Either fine or coarse location is
                // enough. With neither, the method returns before any map listener is installed.
                if (PermissionCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && PermissionCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mapHandle.enableMyLocation();
                mapHandle.setCameraMoveListener(new CompatDelegate(23, this));
                // getLastLocation is asynchronous; the handler runs only on success, and passing
                // the activity ties the listener to this activity's lifecycle.
                locationHelper.getLastLocation().addOnSuccessListener(this, new LocationUpdateHandler(this, mapHandler, 2));
                mapHandle.setMapClickListener(new MultiTargetListener(25, this));
                return;
            }
            AppUtils.showLocationSettingsPrompt(this);
        } catch (Exception e) {
            ErrorToast.show(e, new StringBuilder(" .Map exception. "), this.getApplicationContext(), 0);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getLayoutInflater().inflate(R.layout.activity_offer1, this.contentFrame);
        drawerList.setItemChecked(BaseActivity.selectedDrawerItem, true);

        // The Application object is cast to UserVo, so the app's application class must be UserVo
        // or this cast throws ClassCastException.
        final UserVo userVo = (UserVo) this.getApplicationContext();
        this.pickupList = new ArrayList<>();
        this.dropList = new ArrayList<>();
        this.markerList = new ArrayList<>();
        // a profile without any of these details is sent to registration first
        final String phoneNo = userVo.phone;
        // The redirect happens only when phone, name and image URL are all non-null and empty; a
        // null value or any non-empty value skips it and normal setup continues. finish() is
        // called before startActivity so this screen does not stay on the back stack.
        if (phoneNo != null && phoneNo.equals("")) {
            final String nameString = userVo.name;
            if (nameString != null && nameString.equals("")) {
                final String imgUrl = userVo.imageUrl;
                if (imgUrl != null && imgUrl.equals("")) {
                    final Intent addUserIntent = new Intent(this, AddUser.class);
                    this.finish();
                    this.startActivity(addUserIntent);
                    return;
                }
            }
        }

        this.loginPrefs = this.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        this.loginPrefs.getBoolean("saveMode", false);
        ((SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        ((CheckBox) this.findViewById(R.id.addMarkers)).setOnCheckedChangeListener(new CheckedChangeListener(this, 1));

        this.sourceField = (EditText) this.findViewById(R.id.sourcerid);
        // The source and destination fields share one touch-listener class and differ only by the
        // int code 0 or 1.
        this.sourceField.setOnTouchListener(new OfferRideClearTextTouchListener(this, 0));

        this.destinationField = (EditText) this.findViewById(R.id.destinationrid);
        this.destinationField.setOnTouchListener(new OfferRideClearTextTouchListener(this, 1));

        OfferRide.selectedTimeField = (EditText) this.findViewById(R.id.selected_timerid);

        this.seatField = (EditText) this.findViewById(R.id.seat);
        this.priceField = (EditText) this.findViewById(R.id.price);

        this.incSeatButton = (ImageButton) this.findViewById(R.id.incseat);
        this.decSeatButton = (ImageButton) this.findViewById(R.id.decseat);
        ((Button) this.findViewById(R.id.passengerBtn)).setOnClickListener(new OfferRideClickListener(this, 0));

        this.offerButton = (Button) this.findViewById(R.id.offer);
        final LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        final int apiVersion = LocationApi.version;
        this.locationHelper = new LocationHelper(this);
        context = this.getApplicationContext();
        this.geocoder = new Geocoder(this, Locale.getDefault());

        // The four OfferRideClickListener instances share one class and differ only by their int
        // code: 0 for the passenger button, 1 for seat increment, 2 for seat decrement and 3 for
        // the offer button.
        this.incSeatButton.setOnClickListener(new OfferRideClickListener(this, 1));
        this.decSeatButton.setOnClickListener(new OfferRideClickListener(this, 2));
        // Tapping the time field starts the picker flow through DatePickerClickListener, which
        // receives this activity.
        OfferRide.selectedTimeField.setOnClickListener(new DatePickerClickListener(this));
        this.offerButton.setOnClickListener(new OfferRideClickListener(this, 3));

        final ActionBar actionBar = this.getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6E37E2")));
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setTitle(" Offer");
        actionBar.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.locationHelper != null) {
            this.locationHelper.stopLocationUpdates();
        }
        final Intent gpsServiceIntent = new Intent(this, GPSService.class);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(this.gpsReceiver);
        GPSService.tracking = false;
        this.stopService(gpsServiceIntent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.locationHelper != null) {
            this.locationHelper.stopLocationUpdates();
        }
        final Intent gpsServiceIntent = new Intent(this, GPSService.class);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(this.gpsReceiver);
        GPSService.tracking = false;
        this.stopService(gpsServiceIntent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.gpsReceiver == null) {
            this.gpsReceiver = new RideStatusReceiver(this);
        }
        // Only intents carrying exactly this action string reach gpsReceiver.
        final IntentFilter filter = new IntentFilter("tracker.eagle.mairaproject.GPSService");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.gpsReceiver, filter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.locationHelper != null) {
            this.locationHelper.stopLocationUpdates();
        }
        final Intent gpsServiceIntent = new Intent(this, GPSService.class);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(this.gpsReceiver);
        GPSService.tracking = false;
        this.stopService(gpsServiceIntent);
    }

    /**
     * Shows a TimePickerDialog and stores the chosen hour and minute in the outer class's static
     * calendar and time field.
     */
    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

        @Override
        public final Dialog R() {
            int h = OfferRide.calendar.get(Calendar.HOUR_OF_DAY);
            int m = OfferRide.calendar.get(Calendar.MINUTE);

            return new TimePickerDialog(this.z == null ? null : (FragmentActivity) this.z.H, this, h, m, true);
        }

        @Override
        public final void onTimeSet(final TimePicker timePicker, final int h, final int m) {
            OfferRide.calendar.set(Calendar.HOUR_OF_DAY, h);
            OfferRide.calendar.set(Calendar.MINUTE, m);
            OfferRide.selectedTimeField.setText(h + ":" + m);
        }
    }

}
