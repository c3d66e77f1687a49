/*
 * Handles a drawer item tap. It stores the position in a static field on BaseActivity, checks the
 * item and calls b on the drawer layout with the list. For positions 0 to 4 it then finishes the
 * current screen and starts the mapped one. kind is never read.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tracker.eagle.mairaproject.BaseActivity;
import tracker.eagle.mairaproject.OfferRide;
import tracker.eagle.mairaproject.UpdateUser;
import tracker.eagle.mairaproject.ViewDetail;
import tracker.eagle.mairaproject.booking;
import tracker.eagle.mairaproject.rejectApprov;

/** Drawer item click of BaseActivity; opens the screen of the chosen item. */
public final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Index i is the screen for drawer position i: 0 UpdateUser, 1 booking, 2 OfferRide, 3
     * rejectApprov, 4 ViewDetail. A new drawer item needs a matching entry at the same index.
     */
    private static final Class<?>[] SCREENS = {UpdateUser.class, booking.class, OfferRide.class, rejectApprov.class, ViewDetail.class};
    public final BaseActivity activity;
    public final int kind;

    public DrawerItemClickListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseActivity.selectedDrawerItem = position;
        activity.drawerList.setItemChecked(position, true);
        activity.drawerLayout.b(activity.drawerList);
        // Other positions, such as 5 with five entries, still update the selection and the drawer
        // but leave the current screen open.
        if (position >= 0 && position < SCREENS.length) {
            // finish runs before the new screen starts, so pressing back on the new screen does
            // not return here.
            activity.finish();
            activity.startActivity(new Intent(activity, SCREENS[position]));
        }
    }
}
