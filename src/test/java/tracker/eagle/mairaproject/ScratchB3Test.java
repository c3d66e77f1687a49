package tracker.eagle.mairaproject;

import static org.robolectric.Shadows.shadowOf;
import static tracker.eagle.mairaproject.DriverSideSupport.*;

import android.location.Address;
import android.content.Intent;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchB3Test {
    @Test
    public void explore() throws Exception {
        signedInDriver();
        locatedAt(33.6844, 73.0479);
        OfferRide r = Robolectric.buildActivity(OfferRide.class).setup().get();
        System.out.println("SCR title=" + r.getActionBar().getTitle() + " toast=" + ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        System.out.println("SCR map=" + r.mapHandle + " lat=" + r.currentLat + " src=" + r.sourceField.getText() + " zoom=" + (r.mapHandle==null?0:r.mapHandle.getCameraPosition().zoom));
        Intent svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        System.out.println("SCR svc=" + svc);
        android.view.View mapView = r.getFragmentManager().findFragmentById(R.id.map).getView();
        System.out.println("SCR mapview " + mapView.getWidth() + "x" + mapView.getHeight());
        passengerFollows("1", "ScratchPick", 33.68, 73.04);
        System.out.println("SCR " + serverReply("checkStatus.php?UserId=1&DriverMode=yes&lat=33.68&lng=73.04"));
    }
}
