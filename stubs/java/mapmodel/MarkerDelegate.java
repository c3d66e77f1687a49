// Stand-in for com.google.android.gms.maps.model.Marker
package mapmodel;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import app.handlers.CameraController;
import dynamic.ObjectWrapper;
import icons.IconFactory;
import mapbinder.MapDelegate;
import mapbinder.MarkerBinder;
import model.MarkerOptions;

public class MarkerDelegate {
    /** Raw IMarkerDelegate calls (§7 of gaps.md) land in this marker's local binder. */
    public final MarkerBinder delegate = new MapDelegate(new Stub());
    private final CameraController map;
    private LatLng position;
    private String title, snippet;
    private Object icon, tag;
    private float rotation, anchorU = 0.5f, anchorV = 1f;
    private boolean visible = true, infoWindowShown;

    public MarkerDelegate(CameraController map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = iconValue(options.icon == null ? null : options.icon.wrapper);
    }

    private static Object iconValue(ObjectWrapper wrapper) {
        return wrapper == null ? IconFactory.DEFAULT_MARKER : wrapper.value;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** The wrapped icon value: a drawable id, a Bitmap, or IconFactory.DEFAULT_MARKER. */
    public Object getIcon() {
        return icon;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * setRotation, setVisible and showInfoWindow only set local fields here, while Maps' Marker
     * sends each call to its delegate.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    private final class Stub extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Handles only these eight codes, all locally; any other call gets Binder's default
            // answer rather than a Maps implementation.
            switch (code) {
                case 1: case 3: case 6: case 11: case 12: case 18: case 19: case 29:
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(MapDelegate.DESCRIPTOR);
            reply.writeNoException();
            switch (code) {
                case 1:
                    map.getMarkers().remove(MarkerDelegate.this);
                    break;
                case 3:
                    position = data.readInt() == 0 ? null : new LatLng(data.readDouble(), data.readDouble());
                    break;
                case 6:
                    reply.writeString(title);
                    break;
                case 11:
                case 12:
                    infoWindowShown = code == 11;
                    break;
                case 18:
                    icon = iconValue(ObjectWrapper.asInterface(data.readStrongBinder()));
                    break;
                case 19:
                    anchorU = data.readFloat();
                    anchorV = data.readFloat();
                    break;
                default:
                    ObjectWrapper wrapper = ObjectWrapper.asInterface(data.readStrongBinder());
                    tag = wrapper == null ? null : wrapper.value;
            }
            return true;
        }
    }
}
