/*
 * Loads the current user's pools from the server into a list screen and can place a phone call.
 * onCreate casts the application context to UserVo to get the user id, builds a BookingListAdapter
 * over historyItems, wires the share-location button to ClickHandler action 9 and starts a
 * RideNetworkTask on a getMinePool.php URL built from the server address and that id. makeCall
 * dials phoneNumber, and onRequestPermissionsResult calls it once request code 1 is granted.
 */
package tracker.eagle.mairaproject;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import util.ErrorToast;

import app.handlers.ClickHandler;

import java.util.ArrayList;
import java.util.List;

import app.ride.RideNetworkTask;
import app.ride.BookingListAdapter;

public class rejectApprov extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public ListView historyListView;

    public List pools;
    public ArrayList historyItems = new ArrayList();
    public BookingListAdapter historyAdapter;
    public String userId;
    public String decision, selectedUserId;
    public String phoneNumber = "";
    public AlertDialog.Builder dialogBuilder;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.reject_approv, contentFrame);
        drawerList.setItemChecked(selectedDrawerItem, true);
        try {
            pools = new ArrayList();
            // The application object must be a UserVo; otherwise this cast throws, and the catch
            // below shows an ErrorToast with none of the later setup done.
            UserVo vo = (UserVo) getApplicationContext();
            this.historyAdapter = new BookingListAdapter(rejectApprov.this, rejectApprov.this, this.historyItems);
            this.historyListView = (ListView) findViewById(R.id.historyList);
            ((Button) findViewById(R.id.sharelocation)).setOnClickListener(new ClickHandler(9, rejectApprov.this));
            userId = vo.userId;
            // Example: with serverUrl S and userId 42, the request is S +
            // "getMinePool.php?userId=42"; the id is appended as it is.
            String urlAddressApi = UserVo.serverUrl + "getMinePool.php?userId=" + vo.userId;
            new RideNetworkTask(rejectApprov.this).execute(new String[]{urlAddressApi});
            android.app.ActionBar mActionBar = getActionBar();
            mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6E37E2")));
            mActionBar.setDisplayShowHomeEnabled(false);
            mActionBar.setTitle(" Reject");
            mActionBar.show();
        } catch (Exception e) {
            ErrorToast.show(e, new StringBuilder(" .1.from date..toDate---- "), getApplicationContext(), 0);
        }
    }

    public final boolean enabled = true;

    /**
     * Builds a tel: URI from phoneNumber; with the default empty string, the URI is just "tel:".
     * Without call permission, startActivity throws SecurityException, which is only printed, so
     * no call is placed.
     */
    public final void makeCall() {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        try {
            startActivity(callIntent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled here; results for other codes reach the superclass and
        // nothing else.
        if (requestCode == 1) {
            // An empty grantResults array counts as denied and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makeCall();
            } else {
                Toast.makeText(this, "Permission denied to make phone calls", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
