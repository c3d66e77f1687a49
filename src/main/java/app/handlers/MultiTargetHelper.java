/*
 * One object takes several roles, picked by the kind given at construction. It can build and show
 * a ride-rating dialog. It can act as a map camera-idle listener that copies the settled zoom into
 * the screen held in target. It also answers font-scoring queries with fixed defaults. The rating
 * dialog stores the activity in context and hands this helper, the rating bar, both user ids and
 * the dialog to the submit listener, so the listener can read the chosen stars and close the
 * dialog.
 */
package app.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import app.ride.RatingSubmitListener;
import app.typeface.FontScorer;
import listeners.CameraIdleCallback;
import tracker.eagle.mairaproject.LiveTrack;
import tracker.eagle.mairaproject.MapsActivity;

// kind 26: rating dialog; 24/25: camera-idle listener of LiveTrack/MapsActivity; 13: ad request builder; 4: font scorer
public class MultiTargetHelper implements FontScorer, CameraIdleCallback {
    /**
     * Final, so a helper never changes role; onCameraIdle acts only for 24 and 25, and every other
     * kind makes it a no-op.
     */
    public final int kind;
    public Object target;
    public Object context;
    public Object application;

    public MultiTargetHelper(int kind) {
        this.kind = kind;
    }

    /**
     * For kind 24 target must be a LiveTrack and for kind 25 a MapsActivity, or the cast in
     * onCameraIdle throws ClassCastException.
     */
    public MultiTargetHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void showRating(Activity activity, String userId, String otherUserId, float rating) {
        context = activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        // A step of 1 allows only whole stars; the rating passed in becomes the starting value, so
        // 3.0 opens with three stars filled.
        ratingBar.setStepSize(1f);
        ratingBar.setRating(rating);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button submit = new Button(activity);
        submit.setText("Submit");
        layout.addView(submit);
        Button cancel = new Button(activity);
        cancel.setText("Cancel");
        layout.addView(cancel);
        // The dialog is created before the listeners are attached because both listeners take it
        // as an argument.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Rate this ride").setView(layout).create();
        submit.setOnClickListener(new RatingSubmitListener(this, ratingBar, userId, otherUserId, dialog));
        cancel.setOnClickListener(new app.ride.ClickHandler(null, 2, dialog));
        dialog.show();
    }

    @Override
    public void onCameraIdle() {
        if (kind == 24) {
            LiveTrack screen = (LiveTrack) target;
            // Runs on every camera settle, so the field always holds the zoom the map last came to
            // rest at, not the zoom it started with.
            screen.zoomLevel = screen.map.getCameraPosition().zoom;
        } else if (kind == 25) {
            MapsActivity screen = (MapsActivity) target;
            screen.original_Zoom = screen.map.getCameraPosition().zoom;
        }
    }

    @Override
    public int getWeight(Object font) {
        // Every font gets weight 0 and is reported as not italic, whatever object is passed.
        return 0;
    }

    @Override
    public boolean isItalic(Object font) {
        return false;
    }
}
