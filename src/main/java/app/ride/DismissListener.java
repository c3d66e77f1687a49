/*
 * Closes the dialog whichever button was pressed; AppUtils uses it for its Cancel button.
 */
package app.ride;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener{
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
