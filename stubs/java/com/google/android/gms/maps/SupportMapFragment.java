// Stand-in for com.google.android.gms.maps.SupportMapFragment
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import app.handlers.CameraController;
import mapmodel.MarkerDelegate;
import maps.MapReadyCallback;

public class SupportMapFragment extends Fragment {
    private CameraController map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns an empty FrameLayout that draws no map and only turns taps into clicks. The real
        // fragment renders map tiles and handles pan and zoom gestures.
        return new MapView(inflater.getContext());
    }

    /**
     * There is no main-thread check here, while the Maps SDK throws if getMapAsync is called off
     * the main thread. The callback is still always posted to the main looper.
     */
    public void getMapAsync(MapReadyCallback callback) {
        if (map == null) {
            map = new CameraController(getActivity());
        }
        final CameraController ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }

    /** Web Mercator world coordinates (pixels) of a longitude / latitude for a world of the given size. */
    private static double worldX(double lng, double world) {
        return (lng + 180) / 360 * world;
    }

    private static double worldY(double lat, double world) {
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    /** The map's surface, centred on the camera target: a tap on a marker is a marker click, any other tap a map click. */
    private final class MapView extends FrameLayout {
        private float downX, downY;

        MapView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP && map != null
                    && Math.hypot(e.getX() - downX, e.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                tap(e.getX() - getWidth() / 2.0, e.getY() - getHeight() / 2.0);
            }
            return true;
        }

        /** dx, dy: the tap's offset in pixels from the centre of the view. */
        private void tap(double dx, double dy) {
            float density = getResources().getDisplayMetrics().density;
            CameraPosition camera = map.getCameraPosition();
            double world = 256 * Math.pow(2, camera.zoom) * density;
            double cx = worldX(camera.target.longitude, world);
            double cy = worldY(camera.target.latitude, world);
            for (MarkerDelegate marker : new ArrayList<>(map.getMarkers())) {
                LatLng p = marker.getPosition();
                if (marker.isVisible() && Math.hypot(worldX(p.longitude, world) - cx - dx, worldY(p.latitude, world) - cy - dy) <= 24 * density) {
                    map.performMarkerClick(marker);
                    return;
                }
            }
            double y = (cy + dy) / world;
            map.performMapClick(new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), (cx + dx) / world * 360 - 180));
        }
    }
}
