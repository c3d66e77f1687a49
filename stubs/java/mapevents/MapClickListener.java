// Stand-in for com.google.android.gms.maps.GoogleMap.OnMapClickListener
package mapevents;

import com.google.android.gms.maps.model.LatLng;

public interface MapClickListener {
    void onMapClick(LatLng point);
}
