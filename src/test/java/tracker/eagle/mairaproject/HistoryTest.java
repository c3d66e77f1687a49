/*
 * Exercises TMHistoryList's trip search against a pool that each test first offers as user 3, with
 * a unique source name. search fills the source and a partial destination, then clicks search.
 * firstRow waits for the adapter, expects exactly one match and lays out its row so the fields can
 * be read. The tests check the row text, the date picker that feeds the search, the row click that
 * opens booking, and the error toast when the server port is closed.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import java.net.ServerSocket;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * nanoTime makes the source unique per test instance, so a search matches only this test's
     * pool and not pools left by earlier runs.
     */
    private final String source = "Hist" + System.nanoTime();
    private TMHistoryList list;

    @Before
    public void offeredAndOpened() {
        EntryPointsSupport.loggedIn();
        EntryPointsSupport.offer(source, "Saddar");
        list = Robolectric.buildActivity(TMHistoryList.class).setup().get();
    }

    private void search() {
        list.sourceField.setText(source);
        // The destination is a lowercase prefix of Saddar; the single match shows the search still
        // finds it.
        list.destinationField.setText("sadd");
        list.findViewById(R.id.search).performClick();
    }

    private View firstRow() {
        // The adapter is set only once the reply arrives, so null means the search is still
        // waiting.
        LogInTest.waitFor(() -> list.historyList.getAdapter() != null);
        assertEquals(1, list.historyList.getAdapter().getCount());
        shadowOf(list.historyList).populateItems();
        return list.historyList.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void j71_searchListsTheMatchingTrips() {
        UserVo searcher = (UserVo) list.getApplication(); // another user searches: rows show the driver's phone and car
        searcher.phone = "03002222222";
        searcher.carBrand = "Honda";
        searcher.carNo = "PAS-222";
        search();
        // The toast echoes the source and the time label, which holds its Select time text until a
        // date is picked.
        assertEquals(source + " ---- Select time", ShadowToast.getTextOfLatestToast());
        assertEquals("Please Wait.....", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        View row = firstRow();
        // The first field is a single space, and the car brand and number each carry a leading
        // space.
        assertEquals(" ", text(row, R.id.textView));
        assertEquals(" Suzuki", text(row, R.id.textView3));
        // The contact and car come from the offering user 3, not from the searcher's own fields
        // set above.
        assertEquals("Contact No 03003333333", text(row, R.id.textView6));
        assertEquals(source + " - Saddar", text(row, R.id.textView5));
        assertEquals(" SUS-333", text(row, R.id.textView2));
        // Time, price and seats are the values the offer form sent, with two spaces before the
        // seat count.
        assertEquals("Time 9:5 Price 150 Seats  3", text(row, R.id.textView7));
    }

    @Test
    public void j72_dateLabelOpensAPickerAndShowsThePickedDate() {
        // selectedTimeLabel is static on TMHistoryList, so it is reached without the instance.
        TMHistoryList.selectedTimeLabel.performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 0 is January; the label shows the month
        // one-based and zero-padded.
        picker.updateDate(2024, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2024-01-15", TMHistoryList.selectedTimeLabel.getText().toString());
        // the search now sends that date: the pool offered today is not listed for it
        search();
        assertEquals(source + " ---- 2024-01-15", ShadowToast.getTextOfLatestToast());
        LogInTest.waitFor(() -> list.historyList.getAdapter() != null);
        // The pool was offered on another day, so the search returns an adapter with zero rows
        // rather than no adapter.
        assertEquals(0, list.historyList.getAdapter().getCount());
    }

    @Test
    public void j73_rowOpensBookingWithContactAndRoute() {
        search();
        firstRow().findViewById(R.id.lineItem).performClick();
        // The row click starts booking with the contact and route text as extras, then finishes
        // the list.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(booking.class.getName(), next.getComponent().getClassName());
        assertEquals("Contact No 03003333333", next.getStringExtra("DeviceId"));
        assertEquals(source + " - Saddar", next.getStringExtra("edt"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void serverDownToastsThePostError() throws Exception {
        String url = UserVo.serverUrl;
        int closed;
        // Binding to port 0 takes a free port from the OS. Closing the socket leaves that port
        // with no listener, so connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Only the port between the colon and the next slash is swapped. For example, a server on
        // port 8080 keeps its host and path but gets the closed port.
        UserVo.serverUrl = url.replaceFirst(":\\d+/", ":" + closed + "/");
        try {
            search();
            LogInTest.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                    .startsWith("------------web on post error---------"));
        } finally {
            // serverUrl is static, so it is restored in finally; otherwise every later test would
            // hit the closed port.
            UserVo.serverUrl = url;
        }
    }
}
