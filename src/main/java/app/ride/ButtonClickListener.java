/*
 * Handles the buttons of a booking list row, reaching the screen through the adapter's activity
 * field, which every branch casts to ViewDetail. Action 0 opens ChatActivity, action 1 swaps the
 * detail screen for LiveTrack, and any other action calls the phone number carried in the clicked
 * view's tag once CALL_PHONE is granted.
 */
package app.ride;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import tracker.eagle.mairaproject.ChatActivity;
import tracker.eagle.mairaproject.LiveTrack;
import tracker.eagle.mairaproject.ViewDetail;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final BookingListAdapter adapter;

    public ButtonClickListener(final BookingListAdapter adapter, final int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The toast speaks of a later release, yet the chat screen is opened straight
                // after it.
                Toast.makeText(((ViewDetail) this.adapter.activity).getApplicationContext(), " Chat will be available in next release!", Toast.LENGTH_SHORT).show();
                ViewDetail viewDetail = (ViewDetail) this.adapter.activity;
                viewDetail.startActivity(new Intent(viewDetail, ChatActivity.class));
                return;
            }
            case 1: {
                final ViewDetail viewDetail = (ViewDetail) this.adapter.activity;
                final Intent intent = new Intent(viewDetail, LiveTrack.class);

                // Finishing first means the detail screen is not left behind the tracking screen
                // on the back stack.
                viewDetail.finish();
                viewDetail.startActivity(intent);
                return;
            }
            default: {
                try {
                    ((ViewDetail) this.adapter.activity).phoneNumber = (String) view.getTag();
                    int permission = contentcompat.PermissionCompat.checkSelfPermission((ViewDetail) this.adapter.activity, "android.permission.CALL_PHONE");
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // The permission is requested with code 1 and makeCall is not reached on
                        // this click.
                        activitycompat.PermissionRequester.requestPermissions((ViewDetail) this.adapter.activity, new String[]{"android.permission.CALL_PHONE"}, 1);
                        return;
                    }
                    ((ViewDetail) this.adapter.activity).makeCall();
                } catch (Exception e) {
                    util.ErrorToast.show(e, new StringBuilder("Excption. "), ((ViewDetail) this.adapter.activity).getApplicationContext(), 0);
                }
                return;
            }
        }
    }
}
