/*
 * Lists the current user's bookings and can place a phone call to phoneNumber. onCreate wires a
 * BookingListAdapter over bookingList, then starts a RideNetworkTask that requests getByPool.php
 * for the user's id from UserVo.serverUrl. If the permission request with code 1 is granted,
 * onRequestPermissionsResult calls makeCall.
 */
package tracker.eagle.mairaproject;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.ride.RideNetworkTask;
import app.ride.BookingListAdapter;

public class ViewDetail extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    public ListView listView;
    public List bookings;
    public ProgressDialog progressDialog;
    public BookingListAdapter adapter;
    public final boolean active = true;
    public String phoneNumber = "";

	@Override
    public final void onCreate(Bundle savedInstanceState) {
    	// The outer try turns any exception during setup into a long toast instead of a crash; the
    	// inner one lets setup go on when only inflation or the drawer step fails.
    	try {
        super.onCreate(savedInstanceState);
    	try {
        getLayoutInflater().inflate(R.layout.book_view, contentFrame);
        drawerList.setItemChecked(selectedDrawerItem, true);
    	} catch(Exception e)
    	{
    		Toast.makeText(getApplicationContext(), "Exception is......!"+e.getMessage(), Toast.LENGTH_LONG).show();
    	}

         getApplicationContext();
        bookings = new ArrayList();
        UserVo pojoOb = (UserVo) this.getApplicationContext();
        	// bookingList is a field initialiser, so it already exists here; the adapter is built
        	// over it, not over bookings.
        	adapter = new BookingListAdapter(this, ViewDetail.this, bookingList);
        	listView = (ListView) findViewById(R.id.bookinglist);
        
        // Example: with userId 7 the request is serverUrl followed by "getByPool.php?userId=7";
        // the task is given this activity.
        String[] urls = new String[] { UserVo.serverUrl + "getByPool.php?userId="+pojoOb.userId }; 
              new RideNetworkTask(ViewDetail.this).execute(urls);  
        
        ActionBar actionBar = getActionBar();
         // Setting Actionbar background to different colour
         actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6E37E2")));
         actionBar.setDisplayShowHomeEnabled(false);
         actionBar.setTitle(" View");   
         actionBar.show();
    	}
    	catch (Exception e) {
		Toast.makeText(getApplicationContext(), "Exception is......!"+e.getMessage(), Toast.LENGTH_LONG).show();
	}	
    }

    public ArrayList bookingList = new ArrayList();

    
  

    /**
     * Dials phoneNumber directly with ACTION_CALL; without the call permission startActivity
     * throws SecurityException, which is only logged, so no call starts.
     */
    public final void makeCall() {
    	 Intent intent = new Intent(Intent.ACTION_CALL);
         intent.setData(Uri.parse("tel:" + phoneNumber));
         try {
             startActivity(intent);
         } catch (SecurityException e) {
             e.printStackTrace();
         }
	}
    private static final int PERMISSION_REQUEST_CODE = 1;

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, and an empty array counts as denied.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted. You can now make phone calls.
            	makeCall();
            } else {
                // Permission denied. Show a message to the user or disable the call functionality.
                Toast.makeText(this, "Permission denied to make phone calls", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
