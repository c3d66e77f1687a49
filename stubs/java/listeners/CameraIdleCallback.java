// Stand-in for com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
package listeners;

public interface CameraIdleCallback {
    void onCameraIdle();
}
