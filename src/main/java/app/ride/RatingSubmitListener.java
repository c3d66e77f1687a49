/*
 * Submits a rating from a dialog. On click it reads the RatingBar value and starts a RequestTask
 * owned by the given helper, with the URL, user data and rating as its three string arguments. It
 * then dismisses the dialog without waiting for the request.
 */
package app.ride;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;

import app.handlers.MultiTargetHelper;
import app.web.RequestTask;

public final class RatingSubmitListener implements View.OnClickListener {
    public final MultiTargetHelper owner;
    public final RatingBar ratingBar;
    public final String url;
    public final String userData;
    public final AlertDialog dialog;

    public RatingSubmitListener(MultiTargetHelper taskOwner, RatingBar ratingBar, String url, String userData, AlertDialog dialog) {
        this.owner = taskOwner;
        this.ratingBar = ratingBar;
        this.url = url;
        this.userData = userData;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        float ratingValue = ratingBar.getRating();
        RequestTask requestTask = new RequestTask(owner);
        // The float rating is sent in its string form, for example 3.5 as "3.5" and a whole 4 as
        // "4.0".
        requestTask.execute(new String[]{url, userData, ""+ratingValue});
        dialog.dismiss();
    }
}
