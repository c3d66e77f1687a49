// Stand-in for com.google.android.gms.maps.GoogleMap
package app.handlers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import listeners.CameraIdleCallback;
import mapcallback.ListenerBinder;
import mapdelegate.MapDelegateProxy;
import mapevents.MapClickListener;
import mapevents.MapEventListener;
import mapmodel.MapPolyline;
import mapmodel.MarkerDelegate;
import mapmodel.PolylineSettings;
import maps.ListenerStub;
import model.Circle;
import model.CircleOptions;
import model.MarkerOptions;
import com.google.android.gms.maps.CameraUpdateFactory;

public class CameraController {
    /** Raw IGoogleMapDelegate calls (codes 30 and 87) land in this map's local binder. */
    public final MapDelegateProxy delegate = new MapDelegateProxy(new Stub());
    private final Context context;
    private final List<MarkerDelegate> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<MapPolyline> polylines = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f, tilt, bearing;
    private int mapType = 1, polylineCount;
    private boolean trafficEnabled, myLocationEnabled;
    private MapClickListener mapClickListener;
    private CameraIdleCallback cameraIdleListener;
    /** A MapEventListener (setMarkerClickListener) or a ListenerStub (code 30): one slot, last one wins. */
    private Object markerClickListener;
    private ListenerBinder polylineClickListener;

    public CameraController(Context context) {
        this.context = context;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public MarkerDelegate addMarker(MarkerOptions options) {
        MarkerDelegate marker = new MarkerDelegate(this, options);
        markers.add(marker);
        return marker;
    }

    public MapPolyline addPolyline(PolylineSettings settings) {
        MapPolyline polyline = new MapPolyline("pl" + polylineCount++, settings);
        polylines.add(polyline);
        return polyline;
    }

    public void enableMyLocation() {
        // A null context skips this check, whereas GoogleMap.setMyLocationEnabled requires fine or
        // coarse location permission in every case.
        if (context != null
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = true;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMapClickListener(MapClickListener listener) {
        mapClickListener = listener;
    }

    public void setCameraMoveListener(CameraIdleCallback listener) {
        cameraIdleListener = listener;
    }

    public void setMarkerClickListener(MapEventListener listener) {
        markerClickListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom, tilt, bearing);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(2f, Math.min(21f, update.zoom));
        }
        if (!Float.isNaN(update.tilt)) {
            tilt = update.tilt;
        }
        if (!Float.isNaN(update.bearing)) {
            bearing = update.bearing;
        }
        // as on a device, the idle event comes after the move, from the main thread's queue
        new Handler(Looper.getMainLooper()).post(this::performCameraIdle);
    }

    /**
     * Moves at once through moveCamera, whereas GoogleMap.animateCamera eases the camera there
     * over a default duration.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void refresh() {
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /** Live lists of what is on the map. */
    public List<MarkerDelegate> getMarkers() {
        return markers;
    }

    public List<Circle> getCircles() {
        return circles;
    }

    public List<MapPolyline> getPolylines() {
        return polylines;
    }

    // The user's gestures: SupportMapFragment's map view turns taps into these calls.
    public void performMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    public boolean performMarkerClick(MarkerDelegate marker) {
        if (markerClickListener instanceof ListenerStub && ((ListenerStub) markerClickListener).listener.onMarkerClick(marker)) {
            return true;
        }
        moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        marker.showInfoWindow();
        return false;
    }

    public void performCameraIdle() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    private final class Stub extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 30 && code != 87) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(MapDelegateProxy.DESCRIPTOR);
            IBinder listener = data.readStrongBinder();
            if (code == 30) {
                markerClickListener = listener;
            } else {
                polylineClickListener = (ListenerBinder) listener;
            }
            reply.writeNoException();
            return true;
        }
    }
}
