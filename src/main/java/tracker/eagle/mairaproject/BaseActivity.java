/*
 * Base screen for drawer-based activities. onCreate sets up a navigation drawer list that is half
 * the screen wide, holds five menu titles and wires up item clicks, the home button and a
 * DrawerToggleHelper. Subclasses inflate their own content into contentFrame. On Back, the first
 * press in the non-drawer branch only warns and sets exitPressed, and a press while it is true
 * exits. Each options item finishes this screen and then starts its target activity.
 */
package tracker.eagle.mairaproject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import listeners.DrawerItemClickListener;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import drawer.DrawerLayoutParams;
import app.ride.DrawerSyncRunnable;
import app.ride.DrawerToggleHelper;

public class BaseActivity extends FragmentActivity {

	/**
	 * Set by the first Back press; while it is true, Back goes to super.onBackPressed.
	 */
	public Boolean exitPressed = false;
	/**
	 * Subclasses inflate their layout into this frame after calling super.onCreate.
	 */
	public FrameLayout contentFrame;
	public DrawerToggleHelper drawerToggle;
	public DrawerLayout drawerLayout;
	public ListView drawerList;
	public String[] menuTitles = null;
	/**
	 * Static, so the index is shared by every instance; AddInPool checks the drawer row it points
	 * to.
	 */
	public static int selectedDrawerItem = 0;
	public static boolean firstLaunch = true;

	@Override
	public void onBackPressed() {
		if (drawerLayout.m(drawerList)) {
			drawerLayout.b(drawerList);
		} else {
			// Two-step exit: without a prior press this only warns, so leaving takes a second
			// press while exitPressed is still true.
			if (exitPressed) {
				super.onBackPressed();
			} else {
				Toast.makeText(this, "Press Back again to Exit.",
						Toast.LENGTH_SHORT).show();
				exitPressed = true;
				// A new Handler on the calling thread runs DrawerSyncRunnable with selector 1
				// after 3000 ms.
				new Handler().postDelayed(new DrawerSyncRunnable(this, 1), 3000);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain content_frame, drawer_layout and left_drawer for the steps below
		// to succeed.
		setContentView(R.layout.navigation_drawer_base_layout);

		try {
			contentFrame = (FrameLayout) findViewById(R.id.content_frame);
			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			drawerList = (ListView) findViewById(R.id.left_drawer);

			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int width = metrics.widthPixels;
			// The cast throws ClassCastException unless the list's params are DrawerLayoutParams,
			// and the catch below turns that into a toast.
			ViewGroup.MarginLayoutParams params = (DrawerLayoutParams) drawerList.getLayoutParams();
			// Integer half of the width: 1080 px gives 540, and 1081 px also gives 540.
			params.width = width / 2;
			drawerList.setLayoutParams(params);

			getApplicationContext().getResources();

			// Titles appear in this order, so each row position maps to one entry for
			// DrawerItemClickListener.
			menuTitles = new String[] {
					"Update User", "Booking", "Offer",
					"Acceptance", "View Detail" };

			drawerList.setAdapter(new ArrayAdapter(this,
					R.layout.drawer_list_item, menuTitles));

			drawerList.setOnItemClickListener(new DrawerItemClickListener(this, 2));

			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);

			drawerToggle = new DrawerToggleHelper(this, BaseActivity.this,
					drawerLayout);
			// DrawerSyncRunnable with selector 0 runs when the drawer layout's queue reaches it,
			// not during onCreate itself.
			drawerLayout.post(new DrawerSyncRunnable(this, 0));
			drawerLayout.setDrawerListener(drawerToggle);
			if (firstLaunch) {
				firstLaunch = false;
			}
		} catch (Exception e) {
			Context context = getApplicationContext();
			CharSequence text = " Exception in Service.... " + e;
			int duration = Toast.LENGTH_SHORT;

			Toast toast = Toast.makeText(context, text, duration);
			toast.show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button toggles the navigation drawer
		if (item != null && item.getItemId() == android.R.id.home) {
			drawerToggle.toggleDrawer();
			return true;
		} else {

			// Each action finishes this screen before starting the next, so this screen isn't left
			// beneath the new one.
			if (R.id.action_booking == item.getItemId()) {
				Intent bookingIntent;
				UserVo userVo = (UserVo)getApplicationContext();
				bookingIntent= new Intent(BaseActivity.this,
						booking.class);

				finish();
				startActivity(bookingIntent);
				return true;
			}

			if (R.id.action_offerbooking == item.getItemId()) {
				Intent OfferRideIntent;
				OfferRideIntent = new Intent(BaseActivity.this,
						OfferRide.class);

				finish();
				startActivity(OfferRideIntent);
				return true;
			}

			if (R.id.action_ridReject == item.getItemId()) {
				Intent rejectAprovIntent;
				rejectAprovIntent = new Intent(BaseActivity.this,
						rejectApprov.class);

				finish();
				startActivity(rejectAprovIntent);
				return true;
			}
			if (R.id.action_viewDetail == item.getItemId()) {
				Intent viewDetailIntent;
				viewDetailIntent= new Intent(BaseActivity.this,
						ViewDetail.class);

				finish();
				startActivity(viewDetailIntent);
				return true;
			}
		}
		// Items not matched above get the framework's default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Fills the menu from main_menu, and the superclass return decides whether it is shown.
		inflater.inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		drawerLayout.m(drawerList);
		return super.onPrepareOptionsMenu(menu);
	}
}
