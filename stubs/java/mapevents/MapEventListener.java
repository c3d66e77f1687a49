// Stand-in for the marker listener type accepted by GoogleMap.setOnMarkerClickListener (no method is called on it)
package mapevents;

public interface MapEventListener {
}
