/*
 * Click listener that opens the system location-source settings screen, whichever dialog button
 * was pressed; kind is stored but never read.
 */
package dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

// Dialog listener; kind 4 is the "Settings" button of AppUtils.showLocationSettingsPrompt.
public class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Context context;

    public DialogActionListener(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws. An Activity context starts the screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
