package app.ride;

import android.location.Address;
import android.location.Location;
import android.os.RemoteException;
import android.widget.Toast;

import com.google.android.gms.internal.ads.da;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

import app.handlers.CameraController;
import listeners.CameraIdleCallback;
import mapmodel.MarkerDelegate;
import mapevents.MapClickListener;
import model.MarkerOptions;
import tracker.eagle.mairaproject.UserVo;
import tracker.eagle.mairaproject.booking;

public final class BookingMapListener implements CameraIdleCallback, MapClickListener {

	public final booking booking;
	public BookingMapListener(booking booking1) {
		booking = booking1;
	}
	
	@Override
	public void onCameraIdle() {
		this.booking.defaultZoom = this.booking.googleMap.getCameraPosition().zoom;							
	}

	@Override
	public void onMapClick(LatLng point) {
		// remove the previous drop marker
		if(booking.mapClusterManager != null) {
			try {
				da delegate = (da) booking.mapClusterManager.delegate;
				delegate.M2(delegate.i0(), 1);
			} catch (RemoteException ex) {
				throw new com.google.android.gms.maps.model.RuntimeRemoteException(ex);
			}
		}

		CameraController map = booking.googleMap;
		MarkerOptions options = new MarkerOptions();
		options.position(point);
		options.title="Drop Place";
		booking.mapClusterManager = map.addMarker(options);		
		try {
			List<Address> geoResults = booking.geocoder.getFromLocation(point.latitude,point.longitude, 1);

			if (geoResults != null && geoResults.size() > 0) {
				String grid = geoResults.get(0).getLocality();
				String[] addrsege = (geoResults.get(0).getAddressLine(0)).split("[,]");
				String area="";
				String city="";
				String state="";
				if (addrsege.length==4) {
					area=addrsege[0];
					city=addrsege[1];
					state=addrsege[2];
				}else if (addrsege.length==5) {
					area=addrsege[0];
					city=addrsege[1];
					state=addrsege[2];
				}else if (addrsege.length==6) {
					area=addrsege[0];
					city=addrsege[2];
					state=addrsege[3];
				}else if (addrsege.length==7) {
					area=addrsege[0];
					city=addrsege[3];
					state=addrsege[4];
				}else {
					area=addrsege[0];
					city=addrsege.length>1?addrsege[1]:"";
					state=addrsege.length>2?addrsege[2]:"";
				}

				String destination = booking.sourceInput.getText().toString();
				if (destination == null|| booking.sourceInput.getText().toString().equalsIgnoreCase("")) {
					booking.sourceInput.setText(area+city+state);
					booking.sourceLongitude=point.latitude;
					booking.destinationLatitude=point.longitude;
				}else {
					booking.destinationInput.setText(area+city+state);
					booking.destinationLongitude=point.latitude;
					booking.currentLatitude=point.longitude;
				}									
			}
		} catch (IOException ex) {
			Toast
					.makeText(booking.getApplicationContext(),
							" .Address. " + ex.getMessage(),
							Toast.LENGTH_SHORT).show();
			ex.printStackTrace();
		}
		if (booking.isPanelOpen) {
			booking.isPanelOpen = false;
			booking.slideDown(booking.slideUpView);
					
		}
	
	}

	public boolean onMarkerClick(MarkerDelegate marker) {
		if (!(marker.getTag() instanceof UserVo)) return false;
		UserVo userVo = (UserVo) marker.getTag();
		booking.vehicleNumberView.setText(userVo.carNo + " " + userVo.carBrand + " " + userVo.carColor);
		booking.seatPriceView.setText(userVo.price);
		booking.rentPerPersonView.setText(userVo.price);
		booking.carFeaturesView.setText(userVo.features);
		booking.vehicleIdView.setText(userVo.userId);
		if (booking.currentLatLng != null) {
			float[] dist = new float[1];
			Location.distanceBetween(booking.currentLatLng.latitude, booking.currentLatLng.longitude, marker.getPosition().latitude, marker.getPosition().longitude, dist);
			booking.distanceView.setText(String.format("%.1f km", dist[0] / 1000f));
		}
		booking.timeView.setText(userVo.time);
		booking.fareText = userVo.selectedUserId;
		booking.slideUp(booking.slideUpView);
		booking.isPanelOpen = true;
		return false;
	}
}
