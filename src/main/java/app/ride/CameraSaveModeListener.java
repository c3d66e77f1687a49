/*
 * Keeps two preference-backed checkboxes on the login screen mutually exclusive. The selector
 * picks which box this instance drives. When that box is on, the other box is unchecked and its
 * boolean and string keys are cleared. Either way, all changes go through host.prefsEditor and are
 * committed before the method returns.
 */
package app.ride;

import android.widget.CompoundButton;

import tracker.eagle.mairaproject.LogIn;

/**
 * Toggles session modes: car-share (saveMode) or camera-mode (saveCameraMode).
 * Enabling one mode clears the other.
 */
public final class CameraSaveModeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Only 0 selects the cb_sm branch; every other selector value falls to default and drives
     * cb_cm.
     */
    static final int CAR_SHARE = 0;

    private final LogIn host;
    private final int which;

    public CameraSaveModeListener(LogIn host, int which) {
        this.which = which;
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogIn screen = host;
        switch (which) {
            case CAR_SHARE:
                // The state comes from host.cb_sm, not from the isChecked argument; the default
                // branch reads host.cb_cm the same way.
                if (screen.cb_sm.isChecked()) {
                    // Car-share enabled: camera mode off.
                    screen.prefsEditor.putBoolean("saveCameraMode", false);
                    // Unchecking the other box can notify its own change listener before this
                    // commit runs.
                    screen.cb_cm.setChecked(false);
                    screen.prefsEditor.putString("cameramode", "");
                    screen.prefsEditor.putBoolean("saveMode", true);
                    screen.prefsEditor.putString("mode", "yes");
                } else {
                    // Turning car-share off touches only its own keys; the camera-mode keys keep
                    // whatever they held.
                    screen.prefsEditor.putBoolean("saveMode", false);
                    screen.cb_sm.setChecked(false);
                    screen.prefsEditor.putString("mode", "");
                }
                // commit writes synchronously, so both keys of each mode are stored together.
                screen.prefsEditor.commit();
                break;

            default:
                if (screen.cb_cm.isChecked()) {
                    // Camera mode enabled: car-share off.
                    screen.prefsEditor.putBoolean("saveMode", false);
                    screen.cb_sm.setChecked(false);
                    screen.prefsEditor.putString("mode", "");
                    screen.prefsEditor.putBoolean("saveCameraMode", true);
                    screen.prefsEditor.putString("cameramode", "yes");
                } else {
                    screen.prefsEditor.putBoolean("saveCameraMode", false);
                    screen.cb_cm.setChecked(false);
                    screen.prefsEditor.putString("cameramode", "");
                }
                screen.prefsEditor.commit();
                break;
        }
    }
}
