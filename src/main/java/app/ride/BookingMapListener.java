/*
 * Reacts to map events on the booking screen and writes the results straight into that screen's
 * public fields. Camera idle stores the current zoom as the default. A map click replaces the drop
 * marker, looks up the address of the tapped point and fills the source field if it is empty,
 * otherwise the destination, then closes an open details panel. A click on a marker tagged with a
 * UserVo copies that driver's data into the panel views, adds the distance from the current
 * position, records the selected user id and slides the panel up.
 */
package app.ride;

import android.location.Address;
import android.location.Location;
import android.os.RemoteException;
import android.widget.Toast;

import com.google.android.gms.internal.ads.BaseProxy;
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
	public BookingMapListener(booking booking) {
		this.booking = booking;
	}
	
	@Override
	public void onCameraIdle() {
		this.booking.defaultZoom = this.booking.googleMap.getCameraPosition().zoom;							
	}

	@Override
	public void onMapClick(LatLng point) {
		// remove the previous drop marker
		if(booking.dropMarker != null) {
			try {
				// The call goes through the delegate's binder proxy. A RemoteException from it is
				// rethrown unchecked as RuntimeRemoteException, so the new marker is never added.
				BaseProxy delegate = (BaseProxy) booking.dropMarker.delegate;
				delegate.transactAndReadExceptionReturnVoid(delegate.obtainAndWriteInterfaceToken(), 1);
			} catch (RemoteException ex) {
				throw new com.google.android.gms.maps.model.RuntimeRemoteException(ex);
			}
		}

		CameraController map = booking.googleMap;
		MarkerOptions options = new MarkerOptions();
		options.position(point);
		options.title="Drop Place";
		booking.dropMarker = map.addMarker(options);		
		try {
			// Asks for at most one address. An IOException here only shows a toast; the new marker
			// stays on the map.
			List<Address> geoResults = booking.geocoder.getFromLocation(point.latitude,point.longitude, 1);

			if (geoResults != null && geoResults.size() > 0) {
				String locality = geoResults.get(0).getLocality();
				// The first address line is split on commas, and the piece count decides which
				// pieces become area, city and state. For example, 6 pieces take indexes 0, 2 and
				// 3, and 7 pieces take 0, 3 and 4.
				String[] addressParts = (geoResults.get(0).getAddressLine(0)).split("[,]");
				String area="";
				String city="";
				String state="";
				if (addressParts.length==4) {
					area=addressParts[0];
					city=addressParts[1];
					state=addressParts[2];
				}else if (addressParts.length==5) {
					area=addressParts[0];
					city=addressParts[1];
					state=addressParts[2];
				}else if (addressParts.length==6) {
					area=addressParts[0];
					city=addressParts[2];
					state=addressParts[3];
				}else if (addressParts.length==7) {
					area=addressParts[0];
					city=addressParts[3];
					state=addressParts[4];
				}else {
					// Fewer than 4 or more than 7 pieces take the first three that exist, so a
					// one-piece line gives an area with empty city and state.
					area=addressParts[0];
					city=addressParts.length>1?addressParts[1]:"";
					state=addressParts.length>2?addressParts[2]:"";
				}

				String sourceText = booking.sourceInput.getText().toString();
				// While the source field is empty, a tap fills the source; every later tap
				// overwrites the destination.
				if (sourceText == null|| booking.sourceInput.getText().toString().equalsIgnoreCase("")) {
					// The pieces are joined with no separator and keep the spaces that followed
					// the commas. For example, "A, B, C, D" shows as "A B C".
					booking.sourceInput.setText(area+city+state);
					booking.sourceLatitude=point.latitude;
					booking.sourceLongitude=point.longitude;
				}else {
					booking.destinationInput.setText(area+city+state);
					booking.destinationLatitude=point.latitude;
					booking.destinationLongitude=point.longitude;
				}									
			}
		} catch (IOException ex) {
			Toast
					.makeText(booking.getApplicationContext(),
							" .Address. " + ex.getMessage(),
							Toast.LENGTH_SHORT).show();
			ex.printStackTrace();
		}
		// Any map tap closes an open panel and clears the flag, so the next marker tap can open it
		// again.
		if (booking.isPanelOpen) {
			booking.isPanelOpen = false;
			booking.slideDown(booking.slideUpView);
					
		}
	
	}

	public boolean onMarkerClick(MarkerDelegate marker) {
		// Markers without a UserVo tag are ignored. The method returns false both here and after
		// handling.
		if (!(marker.getTag() instanceof UserVo)) return false;
		UserVo userVo = (UserVo) marker.getTag();
		booking.vehicleNumberView.setText(userVo.carNo + " " + userVo.carBrand + " " + userVo.carColor);
		booking.seatPriceView.setText(userVo.price);
		booking.rentPerPersonView.setText(userVo.price);
		booking.carFeaturesView.setText(userVo.features);
		booking.vehicleIdView.setText(userVo.userId);
		if (booking.currentLatLng != null) {
			float[] dist = new float[1];
			// Straight-line distance in metres, shown in km with one decimal, e.g. 2345 m shows
			// "2.3 km". With no current position the old distance text stays.
			Location.distanceBetween(booking.currentLatLng.latitude, booking.currentLatLng.longitude, marker.getPosition().latitude, marker.getPosition().longitude, dist);
			booking.distanceView.setText(String.format("%.1f km", dist[0] / 1000f));
		}
		booking.timeView.setText(userVo.time);
		booking.selectedUserId = userVo.selectedUserId;
		booking.slideUp(booking.slideUpView);
		booking.isPanelOpen = true;
		return false;
	}
}
