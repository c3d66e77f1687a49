// Stand-in for com.google.android.gms.maps.model.Polyline
package mapmodel;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import mapbinder.PolylineProxy;

public class MapPolyline {
    public final PolylineProxy delegate = new PolylineProxy(new Stub());
    private final String id;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private boolean clickable;

    public MapPolyline(String id, PolylineSettings settings) {
        this.id = id;
        // Fields are a snapshot of the settings, and only transaction 17 changes any state
        // (clickable), while Maps' Polyline asks its delegate on each getter.
        points = new ArrayList<>(settings.points);
        width = settings.width;
        color = settings.color;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isClickable() {
        return clickable;
    }

    private final class Stub extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 17) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(PolylineProxy.DESCRIPTOR);
            clickable = data.readInt() != 0;
            reply.writeNoException();
            return true;
        }
    }
}
