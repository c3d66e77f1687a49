/*
 * Routes clicks from many unrelated screens through one listener: kind picks a branch, and target
 * is cast to the type that branch expects, so each instance must be built with a matching pair.
 * The branches post a dialog message, collapse a toolbar's expanded action view, flip a date
 * picker's state, validate ride and profile forms, gate work behind runtime permissions, send chat
 * messages, place a phone call and move between activities. Work that outlives the click is handed
 * off to a handler, a task or a started activity.
 */
package app.handlers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import activitycompat.PermissionRequester;
import app.ride.AppUtils;
import app.ride.DrawerToggleHelper;
import app.ride.BookingListAdapter;
import app.ride.RideNetworkTask;
import app.web.RequestTask;
import contentcompat.PermissionCompat;
import menu.MenuItemEntry;

import tracker.eagle.mairaproject.AddInPool;
import tracker.eagle.mairaproject.AddUser;
import tracker.eagle.mairaproject.ChatActivity;
import tracker.eagle.mairaproject.LogIn;
import tracker.eagle.mairaproject.MapsActivity;
import tracker.eagle.mairaproject.TransparentDialogActivity;
import tracker.eagle.mairaproject.UpdateUser;
import tracker.eagle.mairaproject.UserVo;
import tracker.eagle.mairaproject.rejectApprov;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Values 0 to 9 have their own branch, and any other value, negative or larger, falls into
     * default, which expects a BookingListAdapter. Default is written before case 0 and case 9,
     * but Java matches exact labels first, so 0 and 9 still reach their own branches.
     */
    public final int kind;
    /**
     * Held as Object and cast on each click; a target of the wrong type for kind throws
     * ClassCastException, and only the default branch wraps its cast in a try.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {

            case 1: { // AlertDialogController
                final AlertDialogController controller = (AlertDialogController) target;
                // Rather than acting directly, posts a message with what set to 1 and the dialog
                // as its payload to the controller's handler, so the work runs later on that
                // handler's thread after this click returns.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                break;
            }

            case 2: { // Toolbar
                // Either the presenter or its current expanded item may be null; in both cases
                // nothing is collapsed and the click does nothing.
                Toolbar.ExpandedActionViewMenuPresenter presenter = ((Toolbar) target).expandedMenuPresenter;
                MenuItemEntry item;
                if (presenter == null) {
                    item = null;
                } else {
                    item = presenter.currentExpandedItem;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                break;
            }

            case 3: { // date picker
                com.google.android.material.datepicker.MaterialCalendar picker =
                        (com.google.android.material.datepicker.MaterialCalendar) target;
                // Swaps the picker between states 1 and 2: a d0 of 2 calls S(1), a d0 of 1 calls
                // S(2), and any other value leaves it unchanged.
                int mode = picker.d0;
                if (mode == 2) {
                    picker.S(1);
                } else if (mode == 1) {
                    picker.S(2);
                }
                break;
            }

            case 4: { // AddInPool
                final AddInPool ownerActivity = (AddInPool) target;
                Intent i = new Intent(ownerActivity, AddInPool.class);

                // midpoints is read here but is not part of the blank check below, so it may be
                // left empty.
                String source = ownerActivity.source.getText().toString();
                String dest = ownerActivity.distination.getText().toString();
                String seats = ownerActivity.seats.getText().toString();
                String price = ownerActivity.price.getText().toString();
                String time = ownerActivity.time.getText().toString();
                String landMark = ownerActivity.midpoints.getText().toString();

                // The application object must be a UserVo; its userId is copied onto the activity
                // before the request is started.
                UserVo global = ((UserVo) ownerActivity.getApplicationContext());
                ownerActivity.userId = global.userId;

                // All five fields must pass isNotBlank; for example, an empty seats field shows
                // the Please enter data toast and sends no request.
                if (AppUtils.isNotBlank(source)
                        && AppUtils.isNotBlank(dest)
                        && AppUtils.isNotBlank(seats)
                        && AppUtils.isNotBlank(price)
                        && AppUtils.isNotBlank(time)) {

                    try {
                        // The request URL is serverUrl with the script name appended; any
                        // exception thrown while building or starting the task becomes a short
                        // toast and a stack trace.
                        String url = UserVo.serverUrl + "addInPool.php";
                        RequestTask task = new RequestTask(ownerActivity);
                        task.execute(new String[]{ url });
                    } catch (Exception e) {
                        Toast.makeText(ownerActivity.getApplicationContext(),
                                " Exception in Service.hello... ", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ownerActivity.getApplicationContext(),
                            "Please enter data",
                            Toast.LENGTH_LONG).show();
                }
                break;
            }

            case 5: { // AddUser
                final AddUser ownerActivity = (AddUser) target;
                Intent intent = new Intent(ownerActivity, LogIn.class);

                // Both radio groups need a checked button, because the views found by the checked
                // IDs are dereferenced just below.
                int selectedId = ownerActivity.genderGroup.getCheckedRadioButtonId();
                ownerActivity.selectedFeatureButton = (RadioButton) ownerActivity.findViewById(
                        ownerActivity.featuresGroup.getCheckedRadioButtonId());

                ownerActivity.selectedGenderButton = (RadioButton) ownerActivity.findViewById(selectedId);
                if (ownerActivity.selectedGenderButton.getText() != null) {
                    // the gender is not sent: the password field keeps what the user typed
                }
                if (ownerActivity.selectedFeatureButton.getText() != null) {
                    // The checked feature button's label replaces whatever the features field
                    // held.
                    ownerActivity.features.setText(ownerActivity.selectedFeatureButton.getText().toString());
                }

                String userName = ownerActivity.name.getText().toString();
                ownerActivity.phone.getText().toString();
                ownerActivity.passwordField.getText().toString();
                ownerActivity.email.getText().toString();
                ownerActivity.cnic.getText().toString();
                ownerActivity.carBrand.getText().toString();
                ownerActivity.carNo.getText().toString();
                ownerActivity.carColor.getText().toString();

                // The phone text is kept on the activity as phoneNumber, and the required check
                // reads this field together with the name.
                ownerActivity.phoneNumber = ownerActivity.phone.getText().toString();

                // Only name and phone are required; if either is empty, a toast shows and onClick
                // returns before any permission check or verification.
                if (userName == null || userName.equals("") ||
                        ownerActivity.phoneNumber == null || ownerActivity.phoneNumber.equals("")) {
                    Toast.makeText(ownerActivity.getApplicationContext(),
                            "Required information can not be empty!",
                            Toast.LENGTH_LONG).show();
                    return;
                }

                // Runtime permissions are checked only on API 23 and above; on older versions the
                // code goes straight to verification.
                if (Build.VERSION.SDK_INT >= 23) {
                    int hasLocation = PermissionCompat.checkSelfPermission(ownerActivity.getApplicationContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION);
                    int hasSMS = PermissionCompat.checkSelfPermission(ownerActivity.getApplicationContext(),
                            Manifest.permission.SEND_SMS);
                    int hasWrite = PermissionCompat.checkSelfPermission(ownerActivity.getApplicationContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int hasPhone = PermissionCompat.checkSelfPermission(ownerActivity.getApplicationContext(),
                            Manifest.permission.READ_PHONE_STATE);
                    int hasReadSms = PermissionCompat.checkSelfPermission(ownerActivity.getApplicationContext(),
                            Manifest.permission.READ_SMS);
                    int hasRecvSms = PermissionCompat.checkSelfPermission(ownerActivity.getApplicationContext(),
                            Manifest.permission.RECEIVE_SMS);

                    // If any one of the six permissions is missing, all of them are requested
                    // together with request code 123, and the break ends this click without
                    // starting verification.
                    if (hasLocation != PackageManager.PERMISSION_GRANTED ||
                            hasSMS != PackageManager.PERMISSION_GRANTED ||
                            hasWrite != PackageManager.PERMISSION_GRANTED ||
                            hasPhone != PackageManager.PERMISSION_GRANTED ||
                            hasReadSms != PackageManager.PERMISSION_GRANTED ||
                            hasRecvSms != PackageManager.PERMISSION_GRANTED) {

                        AddUser activity = ownerActivity;
                        String[] permissions = new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.SEND_SMS,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.SEND_SMS,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_SMS,
                                Manifest.permission.RECEIVE_SMS};

                        PermissionRequester.requestPermissions(
                                activity,
                                permissions,
                                123);

                        break;

                    }
                }
                // Reached only when the device is below API 23 or all six permissions are already
                // granted.
                ownerActivity.startVerificationProcess();
                break;
            }

            case 6: { // ChatActivity
                final ChatActivity ownerActivity = (ChatActivity) target;
                String msg = ownerActivity.messageInput.getText().toString();
                // An empty message is ignored. Each send creates a new RideNetworkTask and stores
                // it in pollTask, replacing the previous reference. The text was already captured
                // in msg, so clearing the input right after execute does not change what is sent.
                if (!msg.isEmpty()) {
                    ownerActivity.pollTask = new RideNetworkTask(
                            ownerActivity.chatHelper, msg, ownerActivity);
                    ownerActivity.pollTask.execute();
                    ownerActivity.messageInput.setText("");
                }
                break;
            }

            case 7: { // TransparentDialogActivity
                final TransparentDialogActivity ownerActivity = (TransparentDialogActivity) target;
                ownerActivity.finish();
                break;
            }

            case 8: { // UpdateUser
                // Follows the same steps as the AddUser branch but reads UpdateUser's own fields:
                // required name and phone, then the same six-permission gate, then verification.
                final UpdateUser ownerActivity = (UpdateUser) target;
                Intent intent = new Intent(ownerActivity, LogIn.class);

                int genderSelectedId = ownerActivity.genderGroup.getCheckedRadioButtonId();
                ownerActivity.selectedFeatureButton = (RadioButton) ownerActivity.findViewById(
                        ownerActivity.featuresGroup.getCheckedRadioButtonId());

                ownerActivity.selectedGenderButton = (RadioButton) ownerActivity.findViewById(genderSelectedId);
                if (ownerActivity.selectedGenderButton.getText() != null) {
                    // the gender is not sent: the password field keeps what the user typed
                }
                if (ownerActivity.selectedFeatureButton.getText() != null) {
                    ownerActivity.featuresField.setText(ownerActivity.selectedFeatureButton.getText().toString());
                }

                String userName = ownerActivity.nameField.getText().toString();
                ownerActivity.phoneField.getText().toString();
                ownerActivity.passwordField.getText().toString();
                ownerActivity.emailField.getText().toString();
                ownerActivity.cnicField.getText().toString();
                ownerActivity.carBrandField.getText().toString();
                ownerActivity.carNumberField.getText().toString();
                ownerActivity.carColorField.getText().toString();

                ownerActivity.phoneNumber = ownerActivity.phoneField.getText().toString();

                if (userName == null || userName.equals("") ||
                        ownerActivity.phoneNumber == null || ownerActivity.phoneNumber.equals("")) {
                    Toast.makeText(ownerActivity.getApplicationContext(),
                            "Required information can not be empty!",
                            Toast.LENGTH_LONG).show();
                    return;
                }

                if (Build.VERSION.SDK_INT >= 23) {
                    int hasLocation = PermissionCompat.checkSelfPermission(ownerActivity.getApplicationContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION);
                    int hasSMS = PermissionCompat.checkSelfPermission(ownerActivity.getApplicationContext(),
                            Manifest.permission.SEND_SMS);
                    int hasWrite = PermissionCompat.checkSelfPermission(ownerActivity.getApplicationContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int hasPhone = PermissionCompat.checkSelfPermission(ownerActivity.getApplicationContext(),
                            Manifest.permission.READ_PHONE_STATE);
                    int hasReadSms = PermissionCompat.checkSelfPermission(ownerActivity.getApplicationContext(),
                            Manifest.permission.READ_SMS);
                    int hasRecvSms = PermissionCompat.checkSelfPermission(ownerActivity.getApplicationContext(),
                            Manifest.permission.RECEIVE_SMS);

                    if (hasLocation != PackageManager.PERMISSION_GRANTED ||
                            hasSMS != PackageManager.PERMISSION_GRANTED ||
                            hasWrite != PackageManager.PERMISSION_GRANTED ||
                            hasPhone != PackageManager.PERMISSION_GRANTED ||
                            hasReadSms != PackageManager.PERMISSION_GRANTED ||
                            hasRecvSms != PackageManager.PERMISSION_GRANTED) {

                        UpdateUser activity = ownerActivity;
                        String[] permissions = new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.SEND_SMS,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.SEND_SMS,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_SMS,
                                Manifest.permission.RECEIVE_SMS};

                        PermissionRequester.requestPermissions(
                                activity,
                                permissions,
                                123);

                        break;

                    }
                }
                // Runs only below API 23 or when all six permissions are granted; otherwise the
                // break above has already left the switch.
                ownerActivity.startVerificationProcess();
                break;
            }

            default: { // BookingListAdapter
                try {
                    // The adapter's activity must be a rejectApprov; a wrong type throws inside
                    // the try.
                    final rejectApprov host = (rejectApprov) ((BookingListAdapter) target).activity;
                    // Each clicked row view must carry its phone number as a String tag. It is
                    // stored on the host before the permission check, so it is set on both paths
                    // below.
                    host.phoneNumber = (String) v.getTag();
                    // Without CALL_PHONE the click only requests it, with request code 1, and
                    // places no call; with it, makeCall runs straight away.
                    if (PermissionCompat.checkSelfPermission(host, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        PermissionRequester.requestPermissions(host,
                                new String[]{Manifest.permission.CALL_PHONE},
                                1);
                    } else {
                        int flag = rejectApprov.DEFAULT_FLAG;
                        host.makeCall();
                    }
                } catch (Exception e) {
                    Context c = ((rejectApprov) ((BookingListAdapter) target).activity).getApplicationContext();
                    // An exception from the cast, the tag read or the permission calls is passed
                    // to ErrorToast.show with the application context and a short duration.
                    util.ErrorToast.show(e, new StringBuilder("Excption. "), c, Toast.LENGTH_SHORT);
                }
                break;
            }

            case 0: { // DrawerToggleHelper
                final DrawerToggleHelper helper = (DrawerToggleHelper) target;
                // getClass() serves as a null check: a null target throws NullPointerException
                // here, before toggleDrawer is reached.
                helper.getClass();
                helper.toggleDrawer();
                break;
            }

            case 9: { // rejectApprov
                final rejectApprov ownerActivity = (rejectApprov) target;
                // finish only marks this activity to close, so startActivity still launches
                // MapsActivity from it, and the current screen leaves the back stack.
                Intent intent = new Intent(ownerActivity, MapsActivity.class);
                ownerActivity.finish();
                ownerActivity.startActivity(intent);
                break;
            }
        }
    }
}
