/*
 * Shows a ride on a map and reacts to location updates. onCreate resets the arrival flags in the
 * loginPrefs preferences, requests the map asynchronously, starts GPSService with a 10 s interval
 * and loads stored points from the server when a network is up. onResume and onPause register and
 * unregister a LocalResultReceiver for the service's broadcast action, while onStart and onStop
 * restart and stop the service through its static tracking flag. drawRoute turns stored track
 * records into speed-coloured polyline runs, places, rotates and animates the car marker, then
 * moves the camera. checkArrival marks route points and raises one pickup and one destination
 * alert, guarded by the stored flags.
 */
package tracker.eagle.mairaproject;

import android.app.ActionBar;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.PlayServicesUtils;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.handlers.CameraController;
import app.handlers.MultiTargetHelper;
import app.handlers.MultiTargetListener;

import broadcast.LocalBroadcastManager;

import callbacks.MapCallback;

import icons.IconFactory; import com.google.android.gms.maps.CameraUpdateFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import mapbinder.MapDelegate;
import mapbinder.MarkerBinder;
import mapbinder.ParcelWriter;
import mapbinder.PolylineProxy;

import app.ride.AppUtils;
import app.ride.MarkerAnimator;
import app.ride.ColoredLatLng;
import app.ride.LocalResultReceiver;
import app.ride.LocationRecord;

import mapcallback.ListenerBinder;
import maps.MapReadyCallback;

import mapdelegate.MapDelegateProxy;

import model.CircleOptions;
import mapmodel.LineCap;
import model.Circle;
import mapmodel.MapPolyline;
import mapmodel.MarkerDelegate;
import mapmodel.MarkerIcon;
import model.MarkerOptions;
import mapmodel.PolylineSettings;

import dynamic.ObjectWrapper;

public class LiveTrack extends BaseActivity implements MapReadyCallback {
	/**
	 * Shared by all instances. drawRoute picks one of two marker transactions according to it.
	 */
	public static boolean cameraFollow = true;
	public String lastCoordId = "0";
	/**
	 * Assigned only in onMapReady. drawRoute and checkArrival dereference it, so they must not run
	 * before the map callback has fired.
	 */
	public CameraController map;
	/**
	 * Static, so it survives between drawRoute calls. The single-point branch there rotates the
	 * marker by whatever value was left from an earlier call.
	 */
	public static float bearing;
	public String poolingId;
	public String bindUserId;
	public String rideStatus;
	/**
	 * The loginPrefs store that holds the SourceStatus and DestinationStatus arrival flags read by
	 * checkArrival.
	 */
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	public String sourceStatus;
	public String destinationStatus;
	/**
	 * Replaced by a newly added marker on every drawRoute call.
	 */
	public MarkerDelegate carMarker;
	public List routeLabels;
	
	/**
	 * Copies each record's latitude and longitude into a new LatLng in the same order, so index i
	 * of the result matches index i of the records. An empty list gives an empty result, and an
	 * element that is not a LocationRecord throws ClassCastException.
	 */
	public static ArrayList toLatLngList(List locations) {
		ArrayList pathPoints = new ArrayList();
		for (LocationRecord location : (List<LocationRecord>) locations) {
			pathPoints.add(new LatLng(location.latitude, location.longitude));
		}
		return pathPoints;
	}
	
	
	//For Notification Call//
	public final void createNotificationChannel() {
		// Notification channels exist only on API 26+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = "KarPool";
			String description = "KarPooling Alerts";
			int importance = NotificationManager.IMPORTANCE_HIGH;
			// The same channel id is passed to AppUtils.showNotification in checkArrival. Creating
			// a channel whose id already exists does not add a second one, so this can run before
			// every alert.
			NotificationChannel channel = new NotificationChannel("KarPool", name, importance);
			channel.setDescription(description);
			// Register the channel with the system
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}
	}    
	
	
	/**
	 * Walks pointsCoordinates in step with pointsDetail, which must be at least as long because
	 * titles are read by the same index. Index 0 is treated as the pickup point and every later
	 * index as a destination. For each point it draws a 15 m circle and a titled marker. It then
	 * measures the straight-line distance in metres from currentLocation to the circle centre, and
	 * within the radius counts as arrival.
	 */
	public static void checkArrival(LiveTrack activity, List pointsCoordinates, List pointsDetail, LatLng currentLocation) {
		
		// Starts blue and becomes green after any arrival, so circles drawn for later indices in
		// the same call are green.
		int color = Color.BLUE;
		for (int i = 0; i < pointsCoordinates.size(); i++)
		
		{
			CircleOptions circleOptions = new CircleOptions(); 
			circleOptions.center((LatLng) pointsCoordinates.get(i));  //setting position 
			circleOptions.radius = 15.0;  //radius in metres 
			circleOptions.strokeColor = 0x00000000; //line color 
			circleOptions.fillColor = color; //inside fill color 
			circleOptions.strokeWidth = 1.0F; //stroke
			
			// Overwritten on every iteration, so after the call the field refers to the last
			// point's circle.
			activity.routeCircle = activity.map.addCircle(circleOptions);
			
			MarkerOptions options = new MarkerOptions(); // Creating MarkerOptions
			options.position((LatLng) pointsCoordinates.get(i));
			String title = (String) pointsDetail.get(i);
			options.title = title; // Setting the title for the marker
			activity.map.addMarker(options); // Adding marker on the Google Map
			
			
			// distanceBetween writes its result into distance[0], in metres.
			float[] distance = new float[1];
			Location.distanceBetween(currentLocation.latitude, currentLocation.longitude, 
					activity.routeCircle.getCenter().latitude, activity.routeCircle.getCenter().longitude, distance);     
						
			// The negated comparison makes a distance exactly equal to the radius count as inside:
			// 15.0 m arrives, 15.1 m does not.
			if (!(distance[0] > activity.routeCircle.getRadius())) 
			{
				// Read again on each hit because an earlier iteration of this loop may have just
				// written them.
				activity.sourceStatus = activity.prefs.getString("SourceStatus", "");
				activity.destinationStatus = activity.prefs.getString("DestinationStatus", "");
				// Pickup fires only while SourceStatus is empty. Writing Reached blocks a repeat
				// on the next location, and clearing DestinationStatus lets the destination alert
				// fire later.
				if (i==0 && (activity.sourceStatus.equals(""))){
					Toast.makeText(activity.getBaseContext(), "Your driver has arrived."+(String) pointsDetail.get(i ), Toast.LENGTH_LONG).show();
					activity.createNotificationChannel();
					AppUtils.showNotification(activity.getApplicationContext(), "KarPool","Your driver has arrived.", "KarPool", 103, "2");
					activity.prefsEditor = activity.prefs.edit();
					activity.prefsEditor.putString("SourceStatus","Reached" );
					activity.prefsEditor.putString("DestinationStatus","" );					
					// commit writes before returning, so the next check reads the updated flags.
					activity.prefsEditor.commit();
				} else if (i>0 && (activity.destinationStatus.equals(""))){
					// The cast requires the application object to be a UserVo, otherwise
					// ClassCastException.
					UserVo userVo = (UserVo) activity.getApplicationContext();
					try {
						activity.rideStatus = "Completed";
						Toast.makeText(activity.getApplicationContext(), "Your request is being processed", Toast.LENGTH_LONG).show();
						app.web.RequestTask arTask = new app.web.RequestTask(activity);
						// The URL is built from the static UserVo.serverUrl. A failure while
						// creating or executing the task is caught and shown as a toast, and the
						// arrival handling below still runs.
						arTask.execute(new String[]{UserVo.serverUrl + "updateInPool.php"});
					} catch (Exception e) {
						Toast.makeText(activity.getApplicationContext(), " Exception in Service.hello... " ,Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}					
					Toast.makeText(activity.getBaseContext(), "You have arrived at your destination."+(String) pointsDetail.get(i ), Toast.LENGTH_LONG).show();
					activity.createNotificationChannel();
					AppUtils.showNotification(activity.getApplicationContext(), "KarPool","You've reached your destination safely. Have a great time!", "KarPool", 103, "2");
					activity.prefsEditor = activity.prefs.edit();
					activity.prefsEditor.putString("SourceStatus","" );
					activity.prefsEditor.putString("DestinationStatus","Reached" );
					activity.prefsEditor.commit();
					// Reads the first bound user id, so bindUserIds must not be empty when a
					// destination is reached.
					new MultiTargetHelper(26).showRating(activity, userVo.userId, (String) userVo.bindUserIds.get(0), 0.0F);
				}
				color = Color.GREEN;
			}
		}
	}
	
	
		public TextView timeView;
		public TextView speedView;
		public TextView distanceView;	
		public Geocoder geocoder;			
		public List pathPoints;
	    public LocalResultReceiver locationReceiver;
		public boolean firstFix = true;
	    /**
	     * Default zoom that drawRoute keeps, or replaces with the current camera zoom when the
	     * camera is zoomed in further.
	     */
	    public float zoomLevel = 15;
	    /**
	     * Must line up index for index with the point list passed to drawRoute, which reads a
	     * record for every point.
	     */
	    public ArrayList<LocationRecord> trackRecords;
	    /**
	     * drawRoute calls isShowing on it first, so it must be set before that method runs.
	     */
	    public ProgressDialog loadingDialog;
		public Circle routeCircle;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Any exception in this method, including a missing action bar, is caught and shown
		// through ErrorToast, so the activity stays open.
		try {
			super.onCreate(savedInstanceState);
			getLayoutInflater().inflate(R.layout.activity_liketrack, contentFrame);
			drawerList.setItemChecked(BaseActivity.selectedDrawerItem, true);
			trackRecords = new ArrayList<>();		
			Resources resources = this.getApplicationContext().getResources();
			
			prefs = this.getApplicationContext().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
		    // Both flags are cleared on every creation, so a recreated screen can announce pickup
		    // and destination again.
		    prefsEditor.putString("SourceStatus", "");
		    prefsEditor.putString("DestinationStatus", "");
			prefsEditor.commit();
			
			sourceStatus = prefs.getString("SourceStatus", "");
			destinationStatus = prefs.getString("DestinationStatus", "");
			
			Intent intent = this.getIntent();
	        Bundle extras = intent.getExtras();
			
			distanceView = (TextView) findViewById(R.id.distance_value);
			speedView = (TextView) findViewById(R.id.Speed);
			timeView = (TextView) findViewById(R.id.lastTime);
			
			UserVo userVo = (UserVo) this.getApplicationContext();
			
			this.getApplicationContext();
			locationReceiver = new LocalResultReceiver(this);
			
			geocoder = new Geocoder(this);
			
			SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
			// The map arrives later through onMapReady, which is the only place map is set.
			fragment.getMapAsync(this);
			Intent gpsIntent = new Intent(this, GPSService.class);
	        // Set before startService so the loop thread starts with tracking on. Because the
	        // fields are static, a loop that is already running also picks up the 10000 ms
	        // interval on its next sleep.
	        GPSService.tracking = true;
	        GPSService.updateIntervalMs = 10000;
			Toast.makeText(this.getApplicationContext(), "Start Tracking!", Toast.LENGTH_LONG).show();
			// Starting Service  
	    	startService(gpsIntent);
	    	if (isNetworkAvailable()) {
			    String [] params = new String[1];
			    
			    // The user id is appended to the query string as is, with no encoding.
			    params[0] = UserVo.serverUrl + "getPoints.php"+"?userId="+userVo.userId;
			    
				new app.ride.CoordinateLoadTask(this,0).execute(params);
			}
	    Resources resources1 = this.getApplicationContext().getResources();
        
		List pointsCoordinates = new ArrayList();
		ActionBar actionBar = this.getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setTitle("Live");
		actionBar.show();
		
		} catch (Exception e) {
			util.ErrorToast.show(e, new StringBuilder(" Exception : "), this.getApplicationContext(), 0);
		}
	}
	
	
	
	
	/**
	 * Requires an active network that reports both connected and available. A null NetworkInfo,
	 * meaning no active network, also returns false, and the toast is shown on every false result.
	 */
	public final boolean isNetworkAvailable() {
		ConnectivityManager connMgr = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connType = connMgr.getActiveNetworkInfo();
		if (!(connType != null && connType.isConnected()
				&& connType.isAvailable())) {
			Toast.makeText(this.getApplicationContext(), "No Internet connection!",
					Toast.LENGTH_LONG).show();
			return false;
		} else
		return true;
	}
	
	
	@Override
	public final void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Rebuilt only when missing. The same instance is the one unregistered in onPause and
		// onStop.
		if (locationReceiver == null)
			locationReceiver = new LocalResultReceiver(this);

		IntentFilter localFilter = new IntentFilter(
				"tracker.eagle.mairaproject.GPSService");
		LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, localFilter);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// tracking stopped in onStop starts again on return
		if (!GPSService.tracking) {
			GPSService.tracking = true;
			startService(new Intent(this, GPSService.class));
		}
	}

	@Override
	public final void onStop() {
		Intent gpsIntent = new Intent(this, GPSService.class);
		Toast.makeText(this.getApplicationContext(), "Stop Tracking..",
				Toast.LENGTH_LONG).show();
		// Clearing the flag before stopService lets the loop leave after its sleep, and the
		// service's onDestroy interrupts the thread as well.
		GPSService.tracking = false;
		LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
		stopService(gpsIntent);
		super.onStop();
	}
 
	
	 /**
	  * Takes the arctangent of the absolute longitude difference over the absolute latitude
	  * difference and adds a quadrant offset. The result lies in 0 to 90 when both coordinates
	  * increase, 90 to 180 when only longitude increases, 180 to 270 when neither increases, and
	  * 270 to 360 when only latitude increases. Identical points give -360, because both
	  * differences are zero. From (0,0) to (1,1), atan(1) gives 45.
	  */
	 public static float bearingBetween(LatLng current, LatLng destination) {

	            double dLat = Math.abs(current.latitude - destination.latitude);
	            double dLon = Math.abs(current.longitude - destination.longitude);
	            float val = -1.0f;
	            if(current.latitude == destination.latitude  && current.longitude == destination.longitude  )
	            	val =((((float) dLat - (float) dLon + 360) % 360) - 360);
	            else if(current.latitude < destination.latitude && current.longitude < destination.longitude)
	            			val =  (float)Math.toDegrees(Math.atan( dLon/dLat ));
	            else if(current.latitude >= destination.latitude && current.longitude < destination.longitude)
	            			val = (float) (90 - Math.toDegrees(Math.atan( dLon/dLat ))+90) ;
	            else if(current.latitude >= destination.latitude && current.longitude >= destination.longitude)
	            			val =  (float)(Math.toDegrees(Math.atan( dLon/dLat ))+180);
	            else if(current.latitude < destination.latitude && current.longitude >= destination.longitude)
	            			val = (float) (90 - Math.toDegrees(Math.atan( dLon/dLat ))+270);
	           
	            	
		return val;

	        }     
	 
	 /**
	  * Requires a non-empty lastDriverLocation, because its last element is read without a check.
	  * trackRecords must hold at least as many entries, since a record is fetched for every point.
	  * Points are coloured by speed and time gap and then split into runs of equal colour, with
	  * each run drawn as its own polyline. Afterwards the car marker is placed, the camera follows
	  * it, and the last record-to-record step is animated.
	  */
	 public static void drawRoute(LiveTrack activity, CameraController map, ArrayList lastDriverLocation) {
			ArrayList coloredPoints = new ArrayList();
			MarkerIcon icon = null;
			int pointColor;
			int i=0;
			LatLng pt;
			for (LatLng point : (ArrayList<LatLng>) lastDriverLocation) {
				LocationRecord record =  activity.trackRecords.get(i);
				icon = IconFactory.fromResource(R.drawable.car12);
				long diffMinutes;
				
				// Whole minutes between the previous record's editTime and this one, truncated:
				// 10:00:00 to 10:01:30 gives 1. Indices 0 and 1, and any parse failure, count as
				// 0.
				if (activity.trackRecords != null && i > 1) {
					try {
						DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						long dt1 = format.parse(activity.trackRecords.get(i-1).editTime).getTime();
						long dt2 = format.parse(record.editTime).getTime();
						diffMinutes = (dt2 - dt1) / 1000L / 60L;
					} catch(Exception e1){
						diffMinutes = 0L;
					}
				} else {
					diffMinutes = 0L;
				}
				
				// From index 2 on, a speed of 0 to 30 gives #18407c, 31 to 60 gray, 61 to 80
				// green, 81 to 100 cyan, 101 to 120 #800080 and above 120 red. A gap of one minute
				// or more, or a negative speed, gives #000000. The colour is attached to the
				// previous point, so point 1 appears twice and the last point is never added. A
				// speed that is not an integer throws NumberFormatException, which is not caught
				// here.
				if (record != null && !(record.speed == null) && !(record.speed.equals("")) && i>1 ){
					if( 0<=Integer.parseInt(record.speed) && Integer.parseInt(record.speed)<=30 && diffMinutes < 1 ){
						coloredPoints.add(new ColoredLatLng((LatLng)lastDriverLocation.get(i-1), Color.parseColor("#18407c"))); //#18407c dark blue(between 0-30)
					}else if( 30<Integer.parseInt(record.speed) && Integer.parseInt(record.speed)<=60 && diffMinutes < 1 ){
						coloredPoints.add(new ColoredLatLng((LatLng)lastDriverLocation.get(i-1), Color.GRAY));		    					
					}else if( 60<Integer.parseInt(record.speed) && Integer.parseInt(record.speed)<=80 && diffMinutes < 1 ){
						coloredPoints.add(new ColoredLatLng((LatLng)lastDriverLocation.get(i-1), Color.GREEN));		    					
					}else if( 80<Integer.parseInt(record.speed) && Integer.parseInt(record.speed)<=100 && diffMinutes < 1 ){
						coloredPoints.add(new ColoredLatLng((LatLng)lastDriverLocation.get(i-1), Color.CYAN));		    					
					}else if( 100<Integer.parseInt(record.speed) && Integer.parseInt(record.speed)<=120 && diffMinutes < 1 ){
						coloredPoints.add(new ColoredLatLng((LatLng)lastDriverLocation.get(i-1), Color.parseColor("#800080")));
					}else if( 120<Integer.parseInt(record.speed) && diffMinutes < 1 ){
						coloredPoints.add(new ColoredLatLng((LatLng)lastDriverLocation.get(i-1), Color.RED));
					}
					else{
						coloredPoints.add(new ColoredLatLng((LatLng)lastDriverLocation.get(i-1),  Color.parseColor("#000000")));
					}
				} else {
					coloredPoints.add(new ColoredLatLng(point, Color.parseColor("#18407c")));
				}
				i = i+1;
			}
			new LineCap(0);
			new LineCap(0);
			new ArrayList();
			ArrayList options1 = new ArrayList();
			Color.parseColor("#000000");
			for (LatLng coordinate : (ArrayList<LatLng>) lastDriverLocation) {
				options1.add(coordinate);
			}
			MapPolyline polyLine;
            ArrayList segment;
			// The first point enters the run twice, once here and once in the loop. At a colour
			// change the new point is still appended to the finished run, which is drawn in the
			// old colour, and it also starts the next run, so neighbouring lines share a vertex.
			// Colours A, A, B give one A line through all three points plus a B run holding only
			// the third point.
			if (coloredPoints.size() >=1 && coloredPoints.size() > 0)
			{
				int segmentColor = ((ColoredLatLng) (coloredPoints.get(0))).color;
				segment = new ArrayList();
				segment.add(((ColoredLatLng) coloredPoints.get(0)).position);
				for (int i1 = 0; i1 < coloredPoints.size(); i1++) {
					pointColor = ((ColoredLatLng) (coloredPoints
							.get(i1))).color;
					pt = ((ColoredLatLng) (coloredPoints.get(i1))).position;
					segment.add(pt);
	
					if (pointColor != segmentColor) {
						// Draw it
						PolylineSettings g = new PolylineSettings();
						for (LatLng coordinate : (ArrayList<LatLng>) segment) {
							g.points.add(coordinate);
						}
						g.color = segmentColor;
						g.width = 6.0F;
						polyLine = activity.map.addPolyline(g);
						
						// raw binder call on the polyline delegate
						try {
							BaseProxy delegate = (PolylineProxy) polyLine.delegate;
							Parcel parcel = delegate.obtainAndWriteInterfaceToken();
							parcel.writeInt(1);
							delegate.transactAndReadExceptionReturnVoid(parcel, 17);
						} catch (RemoteException remoteexception) {
							// A remote failure is rethrown unchecked, which stops the rest of
							// drawRoute.
							throw new RuntimeRemoteException(remoteexception);
						}

						// Start a new segment
						segment.clear();
						segment.add(pt);
						PlayServicesUtils.o(polyLine.getId());
						segmentColor = ((ColoredLatLng) (coloredPoints.get(i1))).color;
					}
				}
				// Draw it
				PolylineSettings g = new PolylineSettings();
				for (LatLng coordinate : (ArrayList<LatLng>) segment) {
					g.points.add(coordinate);
				}
				g.color = segmentColor;
				g.width = 5.0F;
				PlayServicesUtils.o(activity.map.addPolyline(g).getId());
				
			}
			activity.firstFix = true;
			
			if (activity.loadingDialog.isShowing()){
				activity.loadingDialog.cancel();
				activity.loadingDialog.dismiss();	
			} else {
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss(); 
				}
				activity.loadingDialog.cancel();
			}
			// With two or more points the marker goes to the last point and is rotated again only
			// if the bearing test passes. With one point it takes the stored static bearing.
			if (lastDriverLocation.size() > 1) {
				// Creating MarkerOptions
				MarkerOptions options2 = new MarkerOptions();

				// Setting the position of the marker
				options2.position(((LatLng) lastDriverLocation
						.get(lastDriverLocation.size() - 1)));
				// The title and snippet copy whatever the speed, time and distance views currently
				// show.
				String title = activity.speedView.getText().toString() + " "
						+ activity.timeView.getText().toString();
				options2.title = title; // Setting the title for the marker
				options2.snippet = activity.distanceView.getText().toString(); // Setting the snippet
				activity.carMarker = activity.map.addMarker(options2); // Adding marker on the Google Map
				LatLng markerPosition = activity.carMarker.getPosition();
			// Adding 90 and comparing with -270 rejects only the -360 that bearingBetween returns
			// for identical points.
			if (bearingBetween(
					markerPosition,
					new LatLng(
							((LatLng) lastDriverLocation
									.get(lastDriverLocation.size() - 1)).latitude,
							((LatLng) lastDriverLocation
									.get(lastDriverLocation.size() - 1)).longitude)) + 90.0f != -270.0f) {

				bearing = bearingBetween(activity.carMarker.getPosition(),
                  new LatLng(((LatLng)lastDriverLocation.get(lastDriverLocation.size() - 1)).latitude, ((LatLng)lastDriverLocation.get(lastDriverLocation.size() - 1)).longitude)) + 90.0f;
			activity.carMarker.setRotation(bearing);
			}
			} else {
				// Creating MarkerOptions
				MarkerOptions options3 = new MarkerOptions();
				options3.position((LatLng) lastDriverLocation
						.get(lastDriverLocation.size() - 1));
				String title = activity.speedView.getText().toString() + " "
						+ activity.timeView.getText().toString();
				options3.title = title; // Setting the title for the marker
				options3.snippet = activity.distanceView.getText().toString(); // Setting the snippet
				activity.carMarker = activity.map.addMarker(options3); // Adding marker on the Google Map

				activity.carMarker.setRotation(bearing);
			}
			activity.carMarker.setRotation(bearing);
			MarkerDelegate marker = activity.carMarker;
			
			// raw binder calls on the marker delegate
			try {
				BaseProxy delegate = (MapDelegate) marker.delegate;
				Parcel parcel = delegate.obtainAndWriteInterfaceToken();
				parcel.writeFloat(0.5F);
				parcel.writeFloat(0.5F);
				delegate.transactAndReadExceptionReturnVoid(parcel, 19);
			} catch (RemoteException remoteexception) {
				throw new RuntimeRemoteException(remoteexception);
			}
			MarkerBinder markerBinder = activity.carMarker.delegate;
			
			try {
				BaseProxy delegate;
				Parcel parcel1;
				// Writes a null binder when no icon was set, otherwise the icon's wrapped object.
				if (icon == null) {
					delegate = (MapDelegate) markerBinder;
					parcel1 = delegate.obtainAndWriteInterfaceToken();
					ParcelWriter.writeBinder(parcel1, null);
				} else {
					ObjectWrapper wrapped = icon.wrapper;
					delegate = (MapDelegate) markerBinder;
					parcel1 = delegate.obtainAndWriteInterfaceToken();
					ParcelWriter.writeBinder(parcel1, wrapped);
				}
				delegate.transactAndReadExceptionReturnVoid(parcel1, 18);
			} catch (RemoteException remoteexception) {
				throw new RuntimeRemoteException(remoteexception);
			}
			// cameraFollow decides which of two argument-less transactions is sent to the marker's
			// delegate.
			if (cameraFollow) {
				marker = activity.carMarker;
				try {
					BaseProxy delegate = (MapDelegate) marker.delegate;
					delegate.transactAndReadExceptionReturnVoid(delegate.obtainAndWriteInterfaceToken(), 11);
				} catch (RemoteException remoteexception) {
					throw new RuntimeRemoteException(remoteexception);
				}
			} else {
				marker = activity.carMarker;
				try {
					BaseProxy delegate = (MapDelegate) marker.delegate;
					delegate.transactAndReadExceptionReturnVoid(delegate.obtainAndWriteInterfaceToken(), 12);
				} catch (RemoteException remoteexception) {
					throw new RuntimeRemoteException(remoteexception);
				}
			}

		 	activity.map.setMarkerClickListener(new MultiTargetListener(24, activity));

			CameraController cameraController = activity.map;
			MapCallback callback = new MapCallback(22, activity);
			// raw binder call on the map delegate
			try {
				BaseProxy delegate = (MapDelegateProxy) cameraController.delegate;
				// The callback is wrapped in a ListenerBinder so it can be written into the parcel
				// as a binder.
				ListenerBinder listener = new ListenerBinder(callback);
				Parcel parcel = delegate.obtainAndWriteInterfaceToken();
				ParcelWriter.writeBinder(parcel, listener);
				delegate.transactAndReadExceptionReturnVoid(parcel, 87);
			} catch (RemoteException remoteexception) {
				throw new RuntimeRemoteException(remoteexception);
			}
		
			// The loop body runs once, for j equal to the last index, covering the step from the
			// second-to-last record to the last one.
			if (activity.trackRecords.size() > 1) {
				for (int j=activity.trackRecords.size() -1;j< activity.trackRecords.size(); j++)
				{
						ArrayList points = toLatLngList(activity.trackRecords);
						final LatLng startPosition = new LatLng(((LatLng) points.get(j - 1)).latitude,
								((LatLng) points.get(j - 1)).longitude);
						LatLng endPosition = new LatLng(((LatLng) points.get(j)).latitude,
								((LatLng) points.get(j)).longitude);
						final MarkerDelegate marker1 = activity.carMarker;
						if (bearingBetween(marker1.getPosition(), startPosition) + 90 != -270) {
							// Rotation here is the bearing toward the previous record's position,
							// offset by -90 degrees.
							bearing = bearingBetween(activity.carMarker.getPosition(), startPosition) - 90;
							activity.carMarker.setRotation(bearing);
						}
						activity.carMarker.setRotation(bearing);

						// A Handler built with no arguments uses the calling thread's looper, so
						// drawRoute must be called on a thread that has one.
						final Handler handler = new Handler();
						final long start = SystemClock.uptimeMillis();
						LinearInterpolator interpolator = new LinearInterpolator();
						handler.post(new MarkerAnimator(start, interpolator, endPosition, startPosition, marker1, handler));
			    }
			}
		
	        // Keeps the camera zoom only when it is deeper than the stored level, otherwise falls
	        // back to 15. Stored 15 with camera 17 gives 17, and stored 17 with camera 12 gives
	        // 15.
	        activity.zoomLevel = activity.zoomLevel < activity.map.getCameraPosition().zoom ? activity.map.getCameraPosition().zoom
					: 15;
			// Targets the last point with tilt 40 and bearing 90 degrees.
			CameraPosition camerapos = new CameraPosition(
					new LatLng(
							((LatLng) lastDriverLocation
									.get(lastDriverLocation.size() - 1)).latitude,
							((LatLng) lastDriverLocation
									.get(lastDriverLocation.size() - 1)).longitude),
					activity.zoomLevel, 40, 90);
			
			// Jumps straight to the last point. The following animation is sent through the map
			// argument rather than activity.map.
			activity.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(((LatLng)lastDriverLocation.get(lastDriverLocation.size() -1)).latitude, ((LatLng)lastDriverLocation.get(lastDriverLocation.size() -1)).longitude)));
			map.animateCamera(CameraUpdateFactory.newCameraPosition(camerapos));
	        }
		    
		@Override
		public final void onMapReady(CameraController googleMap) {
			this.map = googleMap;
			
			googleMap.setCameraMoveListener(
					new MultiTargetHelper(24, this));
			
		}
	
}
