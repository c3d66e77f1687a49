// Stand-in for com.google.android.gms.maps.OnMapReadyCallback
package maps;

import app.handlers.CameraController;

public interface MapReadyCallback {
    void onMapReady(CameraController map);
}
