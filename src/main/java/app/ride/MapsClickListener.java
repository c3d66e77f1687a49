/*
 * Handles two buttons on the maps screen by selector. 0 deletes the stored coordinate rows. Any
 * other value hands the first two entries of host.stopList to the Google Maps app as a driving
 * route.
 */
package app.ride;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import tracker.eagle.mairaproject.MapsActivity;

/** Click actions on the tracking/maps screen. */
public final class MapsClickListener implements View.OnClickListener {

    private final int which;
    private final MapsActivity host;

    public MapsClickListener(MapsActivity host, int which) {
        this.which = which;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            // The delete passes a null where clause, which removes every row of the Coordinate
            // table; it runs between pointsDb.A() and pointsDb.o().
            case 0:
                // Wipe all stored coordinates
                host.pointsDb.A();
                ((SQLiteDatabase) host.pointsDb.i).delete("Coordinate", null, null);
                host.pointsDb.o();
                Toast.makeText(host.getApplicationContext(), " All stored latlng purged!", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Start navigation in Google Maps between the first two points of the list
                List stops = host.stopList;
                // At least two stops are needed; only indexes 0 and 1 are used, and later stops
                // are ignored.
                if (stops == null || stops.size() <= 1) {
                    Toast.makeText(host.getApplicationContext(), " Draw route got some error!", Toast.LENGTH_SHORT).show();
                } else {
                    LatLng first = (LatLng) host.stopList.get(0);
                    LatLng second = (LatLng) host.stopList.get(1);
                    // For a first stop at 12.5, 77.25 this gives "&origin=12.5,77.25"; the
                    // waypoints parameter is left empty.
                    String origin = "&origin=" + first.latitude + "," + first.longitude;
                    String destination = "&destination=" + second.latitude + "," + second.longitude + "&waypoints=";
                    Uri gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1"
                            + origin + destination + "&travelmode=driving&dir_action=navigate");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Restricting the intent to the Maps package makes resolveActivity return null
                    // when that app is absent, and the click then does nothing.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(host.getPackageManager()) != null) {
                        host.startActivity(mapIntent);
                    }
                }
                break;
        }
    }
}
