/*
 * Touch listener for OfferRide's two address fields. action 0 clears sourceField and any other
 * value clears destinationField. A field is cleared when a finger lifts at or right of where its
 * right-hand drawable begins. Clearing returns true to consume the lift, and every other event
 * returns false.
 */
package app.ride;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import tracker.eagle.mairaproject.OfferRide;

public final class OfferRideClearTextTouchListener implements View.OnTouchListener {
    /**
     * 0 routes to clearSourceField; every other value routes to clearDestinationField.
     */
    public final int action;
    public final OfferRide ride;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (action) {
            case 0: return clearSourceField ( view,  event);
             default: return this.clearDestinationField( view,  event);
        }
    }


    // clears the field when the touch is released on its end drawable
    private boolean clearSourceField(View view, MotionEvent event) {
        boolean handled = false;
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is the right-hand compound drawable; the field must have one, or getBounds
            // throws a NullPointerException.
            Rect bounds = ride.sourceField.getCompoundDrawables()[2].getBounds();
            float x = event.getX();
            int width = ride.sourceField.getWidth();
            int iconWidth = bounds.width();
            int paddingEnd = ride.sourceField.getPaddingEnd();
            // Width 400, icon 32 and end padding 8 mean a lift at x 360 or more clears the field.
            if(x >= (width-iconWidth-paddingEnd)){
                ride.sourceField.setText("");
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Same test as clearSourceField, applied to destinationField.
     */
    private boolean clearDestinationField(View view, MotionEvent event) {
        boolean handled = false;
        if(event.getAction() == MotionEvent.ACTION_UP) {
            Rect bounds = ride.destinationField.getCompoundDrawables()[2].getBounds();
            float x = event.getX();
            int width = ride.destinationField.getWidth();
            int iconWidth = bounds.width();
            int paddingEnd = ride.destinationField.getPaddingEnd();
            if(x >= (width-iconWidth-paddingEnd)){
                ride.destinationField.setText("");
                handled = true;
            }
        }
        return handled;
    }


    public OfferRideClearTextTouchListener(OfferRide ride, int action) {
        this.action = action;
        this.ride = ride;
    }
}
