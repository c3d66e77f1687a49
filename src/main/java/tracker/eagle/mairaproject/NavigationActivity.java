/*
 * Shows a dimmed, title-less window sized to its content. It then immediately opens a directions
 * URL between four fixed coordinate fields and finishes itself, so the window appears only
 * briefly. The coordinates are doubles written into the query string with their default string
 * form.
 */
package tracker.eagle.mairaproject;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class NavigationActivity extends AppCompatActivity {

    public final double originLatitude = 40.748817;
    public final double originLongitude = -73.985428;
    public final double destinationLatitude = 34.052235;
    public final double destinationLongitude = -118.243683;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.activity_map);

        // With the fields as they stand, the query starts "saddr=40.748817,-73.985428" and
        // continues with "&daddr=" and the destination pair.
        String uri = "http://maps.google.com/maps?saddr=" + originLatitude
                + "," + originLongitude + "&daddr=" + destinationLatitude + ","
                + destinationLongitude;
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(uri));
        // If no installed app handles the view intent, startActivity throws
        // ActivityNotFoundException and finish below is never reached.
        startActivity(intent);
        finish();
    }
}
