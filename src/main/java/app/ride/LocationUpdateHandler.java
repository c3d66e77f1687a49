/*
 * Receives a location fix as a success callback and moves a map screen to it. For the ride
 * offering and booking screens it also starts GPSService, listens for its broadcasts and fills the
 * source field from a reverse-geocoded address. The second constructor pairs a host activity with
 * a CameraController, and mode decides whether the host is cast to MapPane, OfferRide or booking,
 * so the two must match. The first constructor instead keeps the activity and a ConsentManager,
 * which hasConsent reads. onSuccess passes every result on to handleLocation whatever the mode.
 */
package app.ride;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Location;

import util.ErrorToast;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.PlayServicesUtils;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import broadcast.LocalBroadcastManager;
import app.handlers.CameraController;
import com.google.android.gms.maps.CameraUpdateFactory;
import playservices.ConsentManager;
import playservices.ConsentRegistry;
import app.task.SuccessListener;
import tracker.eagle.mairaproject.GPSService;
import tracker.eagle.mairaproject.MapPane;
import tracker.eagle.mairaproject.OfferRide;
import tracker.eagle.mairaproject.UserVo;
import tracker.eagle.mairaproject.booking;

public final class LocationUpdateHandler implements SuccessListener {
    /**
     * Fixed at construction: 0 from the activity constructor, otherwise the value the caller
     * gives.
     */
    public final int mode;
    public final Object target;
    /**
     * Either a ConsentManager or the screen activity, depending on which constructor was used.
     */
    public final Object host;

    public LocationUpdateHandler(Activity activity) {
        mode = 0;
        this.target = activity;
        // The registry's provider is queried once here, and the manager it returns is kept for
        // hasConsent.
        this.host = (ConsentManager) ConsentRegistry.from(activity).consentProvider.get();
    }

    public LocationUpdateHandler(FragmentActivity activity, CameraController cameraController, int mode) {
        this.mode = mode;
        this.host = activity;
        this.target = cameraController;
    }

    public final boolean hasConsent() {
        ConsentManager consentManager = (ConsentManager) this.host;
        boolean initialized;
        // The initialized flag is read under the manager's lock so that a value set on another
        // thread is seen; the preference read below happens outside the lock.
        synchronized (consentManager.lock) {
            initialized = consentManager.initialized;
        }
        int status;
        if (!initialized) {
            status = 0;
        } else {
            status = consentManager.store.preferences.getInt("consent_status", 0);
        }
        // Only stored statuses 1 and 3 count as consent. An uninitialized manager gives 0 and so
        // false, as does any other stored value, such as 2.
        return status == 1 || status == 3;
    }

    // mode 1: MapPane, mode 2: OfferRide, any other mode: booking
    public final void handleLocation(Location location) {

        switch (mode) {
            case 1:
                // A null location leaves the map untouched in every mode.
                if (location != null) {
                    MapPane mapPane = (MapPane) this.host;
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    mapPane.lastLatLng = latLng;
                    // Jumps instantly to zoom 17 with a 30 degree tilt and a 90 degree bearing;
                    // the animation that follows then zooms out to 13 on the same point.
                    CameraPosition cameraPosition = new CameraPosition(latLng, 17.0f,30.0f,90.0f);
                    mapPane.map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    ((CameraController) this.target).animateCamera(CameraUpdateFactory.newLatLngZoom(mapPane.lastLatLng, 13.0f));

                    return;
                }
                return;
            case 2:
                if (location != null) {
                    ((OfferRide) host).currentLat = location.getLatitude();
                    ((OfferRide) host).currentLng = location.getLongitude();
                    ((OfferRide) host).location = new LatLng(location.getLatitude(), location.getLongitude());
                    ((CameraController) this.target).animateCamera(CameraUpdateFactory.newLatLng(((OfferRide) this.host).location));
                    // After the animation has started, the camera is also moved directly to the
                    // same point, with the screen's zoomLevel and no tilt or bearing.
                    LatLng latLng = ((OfferRide) host).location;
                    PlayServicesUtils.checkNotNull(latLng, "location must not be null.");
                    CameraPosition cameraPosition = new CameraPosition(latLng, ((OfferRide) host).zoomLevel, 0.0f, 0.0f);
                    ((OfferRide) host).mapHandle.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    UserVo userVo = (UserVo) ((OfferRide) host).getApplicationContext();
                    Intent intent = new Intent(((OfferRide) host), GPSService.class);
                    // The receiver is created once and reused for later fixes; it is registered
                    // for the GPSService action broadcast on every fix.
                    if (((OfferRide) host).gpsReceiver == null) {
                        ((OfferRide) host).gpsReceiver = new RideStatusReceiver(((OfferRide) host));
                    }
                    LocalBroadcastManager.getInstance(((OfferRide) host).getApplicationContext()).registerReceiver(((OfferRide) host).gpsReceiver, new IntentFilter("tracker.eagle.mairaproject.GPSService"));
                    // The static tracking flag is raised before startService, so it is already
                    // true when the service begins.
                    GPSService.tracking = true;
                    ((OfferRide) host).startService(intent);
                    try {
                        // Asks for at most one address; this lookup blocks, and an IOException
                        // from it lands in the catch below.
                        List<Address> fromLocation = ((OfferRide) host).geocoder.getFromLocation(((OfferRide) host).location.latitude, ((OfferRide) host).location.longitude, 1);
                        ((OfferRide) host).sourceLat = ((OfferRide) host).location.latitude;
                        ((OfferRide) host).sourceLng = ((OfferRide) host).location.longitude;
                        // The source coordinates are stored before this check, so they are kept
                        // even when no address is found and the text field stays unchanged.
                        if (fromLocation != null && fromLocation.size() > 0) {
                            String addressLine = fromLocation.get(0).getAddressLine(0);
                            String leadingParts = "";

                            String[] split = addressLine.split(",");

                            for (int i = 0; i < split.length; i++) {
                                if (split.length > 2 && i < 2) {
                                    leadingParts = leadingParts + split[i];
                                }
                            }

                            fromLocation.get(0).getAddressLine(0).split(",");
                            String[] parts = fromLocation.get(0).getAddressLine(0).split(",");
                            String first;
                            String second;
                            String third;
                            // Picks three comma-separated parts based on how many there are. Four
                            // or five parts give the first three, six give parts 0, 2 and 3, seven
                            // give 0, 3 and 4, and any other count gives up to the first three.
                            // For "A, B, C, D, E, F" the text becomes "A C D", since the parts
                            // keep their leading spaces and are joined without a separator.
                            if (parts.length == 4) {
                                first = parts[0];
                                second = parts[1];
                                third = parts[2];
                            } else if (parts.length == 5) {
                                first = parts[0];
                                second = parts[1];
                                third = parts[2];
                            } else if (parts.length == 6) {
                                first = parts[0];
                                second = parts[2];
                                third = parts[3];
                            } else if (parts.length == 7) {
                                first = parts[0];
                                second = parts[3];
                                third = parts[4];
                            } else {
                                first = parts[0];
                                second = parts.length > 1 ? parts[1] : "";
                                third = parts.length > 2 ? parts[2] : "";
                            }
                            ((OfferRide) this.host).sourceField.setText(first + second + third);
                        }
                    } catch (Exception e) {
                        // Geocoding and parsing errors are shown as a toast; the location update
                        // is otherwise kept.
                        ErrorToast.show(e, new StringBuilder(" .Address. "), ((OfferRide) host).getApplicationContext(), 0);
                    }
                }
                return;
            default:
                if (location != null) {
                    ((booking) this.host).currentLatitude = location.getLatitude();
                    ((booking) this.host).currentLongitude = location.getLongitude();
                    ((booking) this.host).currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    ((CameraController) this.target).animateCamera(CameraUpdateFactory.newLatLng(((booking) this.host).currentLatLng));
                    LatLng latLng = ((booking) this.host).currentLatLng;
                    PlayServicesUtils.checkNotNull(latLng, "location must not be null.");
                    // Same camera steps as the offering branch, using the booking screen's
                    // defaultZoom.
                    CameraPosition cameraPosition = new CameraPosition(latLng, ((booking) this.host).defaultZoom, 0.0f, 0.0f);
                    ((booking) this.host).googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    ((booking) this.host).pendingList = new ArrayList();
                    booking booking = (booking) this.host;
                    // The list is replaced on every fix, so it holds only the latest position.
                    booking.pendingList.add(booking.currentLatLng);
                    UserVo userVo = (UserVo) ((booking) host).getApplicationContext();
                    Intent intent = new Intent(((booking) host), GPSService.class);
                    // As in the offering branch, the receiver is built once and registered again
                    // on each fix.
                    if (((booking) host).gpsReceiver == null) {
                        ((booking) host).gpsReceiver = new BookingStatusReceiver(((booking) host));
                    }
                    LocalBroadcastManager.getInstance(((booking) host).getApplicationContext()).registerReceiver(((booking) host).gpsReceiver, new IntentFilter("tracker.eagle.mairaproject.GPSService"));
                    GPSService.tracking = true;
                    ((booking) this.host).startService(intent);
                    try {
                        List<Address> fromLocation = ((booking) host).geocoder.getFromLocation(((booking) host).currentLatLng.latitude, ((booking) host).currentLatLng.longitude, 1);
                        ((booking) this.host).sourceLatitude = ((booking) this.host).currentLatLng.latitude;
                        ((booking) this.host).sourceLongitude = ((booking) this.host).currentLatLng.longitude;
                        if (fromLocation != null && fromLocation.size() > 0) {
                            String locality = fromLocation.get(0).getLocality();
                            // Same part selection as the offering branch, written into sourceInput
                            // instead.
                            String[] parts = fromLocation.get(0).getAddressLine(0).split(",");
                            String first;
                            String second;
                            String third;
                            if (parts.length == 4) {
                                first = parts[0];
                                second = parts[1];
                                third = parts[2];
                            } else if (parts.length == 5) {
                                first = parts[0];
                                second = parts[1];
                                third = parts[2];
                            } else if (parts.length == 6) {
                                first = parts[0];
                                second = parts[2];
                                third = parts[3];
                            } else if (parts.length == 7) {
                                first = parts[0];
                                second = parts[3];
                                third = parts[4];
                            } else {
                                first = parts[0];
                                second = parts.length > 1 ? parts[1] : "";
                                third = parts.length > 2 ? parts[2] : "";
                            }

                            ((booking) this.host).sourceInput.setText(first + second + third);

                        }
                    } catch (Exception e) {
                        // Errors are reported the same way as in the offering branch.
                        ErrorToast.show(e, new StringBuilder(" .Address. "), ((booking) host).getApplicationContext(), 0);
                    }
                }
                return;
        }
    }


    @Override
    public final void onSuccess(Object obj) {
        switch (mode) {
            case 0:
                // Both branches forward to handleLocation; a result that is not a Location fails
                // the cast, while null is passed through and ignored.
                handleLocation((Location) obj);
                return;

            default:
                handleLocation((Location) obj);
        }
    }
}
