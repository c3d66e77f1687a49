/*
 * Switch listener shared by two screens, chosen by mode. Mode 0 treats activity as a
 * CameraActivity: it toggles markersEnabled and, when the switch turns on, opens a dialog to pick
 * a marker category. Any other mode treats activity as an OfferRide and copies the checked state
 * into its markersEnabled.
 */
package app.ride;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import tracker.eagle.mairaproject.BaseActivity;
import tracker.eagle.mairaproject.CameraActivity;
import tracker.eagle.mairaproject.OfferRide;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final BaseActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0:onCameraOptionChecked ( compoundButton,  isChecked);
                break;
                default: this.onOfferOptionChecked( compoundButton,  isChecked);
               break;
        }

    }

    private void onCameraOptionChecked(CompoundButton button, boolean isChecked) {

        // Reads the state from the button rather than the isChecked argument; both report the new
        // state.
        boolean checked = button.isChecked();
        CameraActivity cameraActivity = (CameraActivity)this.activity;

        String[] options;
        if (checked) {
            cameraActivity.markersEnabled = true;
            options = new String[]{"Speed Camera", "Hotel", "Petrol Pump"};
            AlertDialog.Builder builder = new AlertDialog.Builder(cameraActivity);
            builder.setTitle("Select an Option");
            // The dialog listener keeps this object to reach the activity, so the chosen label
            // lands on cameraActivity.selectedCategory.
            builder.setItems(options,new CameraOptionListener(this, options));
            builder.show();
        } else {
            cameraActivity.markersEnabled = false;
        }

    }

    public CheckedChangeListener(BaseActivity activity, int mode) {
        // mode must match the activity's real type, or the cast in the handler throws
        // ClassCastException.
        this.mode = mode;
        this.activity = activity;
    }

    private void onOfferOptionChecked(CompoundButton button, boolean isChecked) {
        boolean checked = button.isChecked();
        ((OfferRide)this.activity).markersEnabled = checked;
    }

}
