/*
 * One click listener class serves several screens. The constructor stores an action code plus a
 * target and payload whose real types depend on that code, and onClick casts them accordingly.
 * ImageLabelAdapter binds rows with action 0 and the row's holder; TripListAdapter binds rows with
 * action 3, which falls to the default branch. A mismatched action and object pair fails with a
 * ClassCastException at click time.
 */
package app.ride;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import util.ErrorToast;

import recycler.AdapterNotifier;
import tracker.eagle.mairaproject.LogIn;
import tracker.eagle.mairaproject.TMHistoryList;
import tracker.eagle.mairaproject.UserVo;
import tracker.eagle.mairaproject.booking;
import activitycompat.PermissionRequester;
import contentcompat.PermissionCompat;

// action 0: image label selection, 1: login button, 2: dismiss dialog, otherwise: open a trip for booking
public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses which branch of onClick runs, and therefore how target and payload are cast.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    public ClickHandler(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.action) {
            case 0:
                ImageLabelAdapter imageLabelAdapter = (ImageLabelAdapter) this.target;
                if (imageLabelAdapter.listener != null) {
                    // The old position is kept so that both the previously selected row and the
                    // new one are rebound and their scale updated.
                    int previousPosition = imageLabelAdapter.selectedPosition;
                    imageLabelAdapter.selectedPosition = ((ImageLabelViewHolder) this.payload).getAdapterPosition();
                    AdapterNotifier adapterNotifier = imageLabelAdapter.notifier;
                    adapterNotifier.notifyItemChanged(previousPosition);
                    adapterNotifier.notifyItemChanged(imageLabelAdapter.selectedPosition);
                    int position = imageLabelAdapter.selectedPosition;
                    booking selected = imageLabelAdapter.listener.booking;
                    // The adapter position indexes booking's vehicleTypes list, so that list must
                    // line up with the adapter's items for the right name to be stored.
                    selected.selectedVehicleType = ((VehicleType) selected.vehicleTypes.get(position)).name;
                    return;
                }
                return;
            case 1:
                LogIn logIn = (LogIn) this.target;
                // With no network the click does nothing.
                if (logIn.isNetworkAvailable()) {
                    try {
                        int locationPermission = PermissionCompat.checkSelfPermission(logIn.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION");
                        int sendSmsPermission = PermissionCompat.checkSelfPermission(logIn.getApplicationContext(), "android.permission.SEND_SMS");
                        int storagePermission = PermissionCompat.checkSelfPermission(logIn.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                        int phoneStatePermission = PermissionCompat.checkSelfPermission(logIn.getApplicationContext(), "android.permission.READ_PHONE_STATE");
                        int readSmsPermission = PermissionCompat.checkSelfPermission(logIn.getApplicationContext(), "android.permission.READ_SMS");
                        int receiveSmsPermission = PermissionCompat.checkSelfPermission(logIn.getApplicationContext(), "android.permission.RECEIVE_SMS");
                        // Permissions are requested only when none of them is granted
                        if (locationPermission != PackageManager.PERMISSION_GRANTED && sendSmsPermission != PackageManager.PERMISSION_GRANTED && storagePermission != PackageManager.PERMISSION_GRANTED && phoneStatePermission != PackageManager.PERMISSION_GRANTED && readSmsPermission != PackageManager.PERMISSION_GRANTED && receiveSmsPermission != PackageManager.PERMISSION_GRANTED) {

                            // Request code 10 identifies this request when LogIn receives the
                            // permission result; login is not attempted on this click.
                            PermissionRequester.requestPermissions(logIn, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.SEND_SMS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.SEND_SMS", "android.permission.READ_PHONE_STATE", "android.permission.READ_SMS", "android.permission.RECEIVE_SMS"}, 10);
                        } else {
                            logIn.phoneNumber = logIn.phone.getText().toString();
                            // Only spaces are stripped from the typed phone number; other
                            // characters stay in it.
                            logIn.phoneNumber = logIn.phoneNumber.replace(" ", "");

                            logIn.password = logIn.pass.getText().toString();
                            ((UserVo) this.payload).phone = logIn.phoneNumber;
                            ((UserVo) this.payload).password = logIn.password;
                            TelephonyManager telephonyManager = (TelephonyManager) logIn.getSystemService("phone");

                            try {
                                // The phone number and password go into the query string of one
                                // URL, which RideNetworkTask receives through execute.
                                String[] urls = {UserVo.serverUrl + "login.php?phoneNo=" + logIn.phoneNumber + "&password=" + logIn.password};
                                RideNetworkTask loginTask = new RideNetworkTask(logIn);

                                loginTask.execute(urls);
                            } catch (Exception e) {
                                // Failures in starting the task are shown as a toast and printed,
                                // never rethrown.
                                Toast.makeText(logIn.getApplicationContext(), " Exception in Service.hello... ", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        // Any other error in the permission or login steps is reported through
                        // ErrorToast.
                        ErrorToast.show(e, new StringBuilder(" Exception. "), logIn.getApplicationContext(), 0);
                    }
                }
                return;
            case 2:
                ((AlertDialog) this.payload).dismiss();
                return;
            default:

                intent = new Intent(((TripListAdapter) this.target).activity, booking.class);
                Bundle bundle = new Bundle();
                // The booking screen gets the row's contact and route text as extras.
                bundle.putString("DeviceId", ((TripViewHolder) this.payload).contact.getText().toString());

                bundle.putString("edt", ((TripViewHolder) this.payload).route.getText().toString());
                intent.putExtras(bundle);

                // REORDER_TO_FRONT brings an existing booking activity forward instead of stacking
                // a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                TMHistoryList activity = ((TripListAdapter) this.target).activity;
                // The history list finishes itself first; startActivity is still called on it
                // afterwards, which Android allows while an activity is finishing.
                activity.finish();

                activity.startActivity(intent);

        }
    }
}
