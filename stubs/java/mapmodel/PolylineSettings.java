// Stand-in for com.google.android.gms.maps.model.PolylineOptions
package mapmodel;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineSettings {
    public final List<LatLng> points = new ArrayList<>();
    public float width = 10f;
    public int color = 0xff000000;
}
