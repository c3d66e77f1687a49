package app.ride;

import android.content.DialogInterface;

/** Dialog button listener: does nothing for selector 0, otherwise cancels the dialog. */
public final class DialogCancelListener implements DialogInterface.OnClickListener {

    private final int which;

    public DialogCancelListener(int which) {
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        // Selector 0 leaves the dialog open; any other selector cancels it. The clicked button id
        // is not used.
        switch (which) {
            case 0:
                break;
            default:
                dialog.cancel();
                break;
        }
    }
}
