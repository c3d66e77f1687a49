/*
 * Tests for MapPane: with a logged-in user and a simulated GPS fix, the map must enable
 * my-location and centre on that fix with fixed camera values. Without a login or permission
 * grants, a toast reports the failure instead. Callbacks posted during setup are run by idling the
 * main looper before anything is checked.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapPaneTest {

    @Test
    public void j70_theMapCentresOnMyLastKnownPosition() {
        // Runs before the fix is simulated and the activity is built, so MapPane starts with user
        // "1".
        TrackingSupport.login("1");
        Location last = new Location(LocationManager.GPS_PROVIDER);
        last.setLatitude(33.6);
        last.setLongitude(73.1);
        // simulateLocation makes this the LocationManager's last known location, which the test
        // expects MapPane to read as lastLatLng.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(last);
        MapPane pane = Robolectric.buildActivity(MapPane.class).setup().get();
        // Idles so callbacks posted during setup have run before the assertions.
        ShadowLooper.idleMainLooper();
        assertEquals(" Pool", pane.getActionBar().getTitle());
        assertTrue(pane.map.isMyLocationEnabled());
        assertEquals(new LatLng(33.6, 73.1), pane.lastLatLng);
        CameraPosition camera = pane.map.getCameraPosition();
        assertEquals(pane.lastLatLng, camera.target);
        // The camera must be exactly at zoom 13, tilt 30 and bearing 90 on the last fix; a delta
        // of 0 allows no tolerance.
        assertEquals(13f, camera.zoom, 0f);
        assertEquals(30f, camera.tilt, 0f);
        assertEquals(90f, camera.bearing, 0f);
    }

    @Test
    public void withoutLocationPermissionItSaysSo() {
        // No login and no permission grants, so getting the location fails and MapPane shows the
        // exception in a toast; only the prefix of that toast is fixed.
        Robolectric.buildActivity(MapPane.class).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(" Location Latlng..exception-. "));
    }
}
