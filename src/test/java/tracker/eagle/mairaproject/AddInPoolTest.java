/*
 * Robolectric tests of the AddInPool form. They check a real post stored under the logged-in
 * user's id, the required-field check with whitespace-only input, and a picked image that returns
 * no cursor.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddInPoolTest {

    @Test
    public void j74_formSendsAddInPoolWithTheUserId() throws Exception {
        EntryPointsSupport.loggedIn();
        // nanoTime makes the source unique per run, so row 0 of the lookup below is this test's
        // pool.
        String source = "Form" + System.nanoTime();
        AddInPool form = EntryPointsSupport.offer(source, "Saddar");
        assertEquals(" Pooling", form.getActionBar().getTitle());
        // the server now holds the pool under the logged-in user's id
        try (InputStream in = new URL(UserVo.serverUrl + "getPool.php?source=" + source + "&distination=&fromDate=").openStream()) {
            JSONObject row = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data").getJSONObject(0);
            assertEquals("3", row.getString("Userid"));
            assertEquals("Saddar", row.getString("Distination"));
            assertEquals("150", row.getString("Price"));
        }
    }

    @Test
    public void anyOfTheFirstFiveBlankAsksForData() {
        EntryPointsSupport.loggedIn();
        AddInPool form = Robolectric.buildActivity(AddInPool.class).setup().get();
        // A single space must count as blank, so the form has to trim before checking. Each pass
        // blanks exactly one field and sets the other four to "1".
        EditText[] required = {form.source, form.distination, form.seats, form.price, form.time};
        for (EditText blank : required) {
            for (EditText field : required) {
                field.setText(field == blank ? " " : "1");
            }
            // Reset before each tap, so shownToastCount counts only this tap's toasts, and exactly
            // one must appear.
            ShadowToast.reset();
            form.findViewById(R.id.Register).performClick();
            // Idling the main looper runs any toast posted by the click before the asserts.
            ShadowLooper.idleMainLooper();
            assertEquals("Please enter data", ShadowToast.getTextOfLatestToast());
            assertEquals(1, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void pickedImageWithoutACursorLeavesTheFormAsItWas() {
        AddInPool form = Robolectric.buildActivity(AddInPool.class).setup().get();
        ImageView image = form.findViewById(R.id.imageView2);
        Drawable before = image.getDrawable();
        // no provider answers this document, so the query gives no cursor
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A7")));
        assertSame(before, image.getDrawable());
    }
}
