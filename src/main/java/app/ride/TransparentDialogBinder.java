package app.ride;

import recycler.RecyclerCallback;
import tracker.eagle.mairaproject.TransparentDialogActivity;

public final class TransparentDialogBinder extends RecyclerCallback {
    public final TransparentDialogActivity dialogActivity;

    public TransparentDialogBinder(TransparentDialogActivity transparentDialogActivity) {
        super();
        this.dialogActivity = transparentDialogActivity;
    }
}
