/*
 * Touch listener for booking's two address inputs. which 0 watches sourceInput, and any other
 * value watches destinationInput. When a finger lifts at an x on or past the start of the
 * right-hand drawable, the input's text is cleared and the event is consumed. Every other touch
 * returns false, so the input keeps its normal editing behavior.
 */
package app.ride;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import tracker.eagle.mairaproject.booking;

/** Clears the from/to inputs on booking when the drawable clear icon is tapped. */
public final class BookingClearTextTouchListener implements View.OnTouchListener {

    /**
     * 0 selects sourceInput; every other value falls to the default branch and selects
     * destinationInput.
     */
    private final int which;
    private final booking host;

    public BookingClearTextTouchListener(booking host, int which) {
        this.which = which;
        this.host = host;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (which) {
            case 0:
                // Only the finger lift is checked; down and move events fall through and return
                // false.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 is the right-hand compound drawable; the input must have one, or
                    // getBounds throws.
                    Drawable clearIcon = host.sourceInput.getCompoundDrawables()[2];
                    Rect iconBounds = clearIcon.getBounds();
                    int iconEnd = host.sourceInput.getWidth()
                            - iconBounds.width()
                            - host.sourceInput.getPaddingEnd();
                    // E.g. width 600, icon 48, end padding 16: a lift at x >= 536 clears.
                    // Returning true consumes it so the field doesn't also handle the lift.
                    if (event.getX() >= iconEnd) {
                        host.sourceInput.setText("");
                        return true;
                    }
                }
                return false;
            default:
                // Same test as case 0, applied to destinationInput; this input also needs a
                // right-hand compound drawable, or getBounds fails with a NullPointerException.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Drawable clearIcon = host.destinationInput.getCompoundDrawables()[2];
                    Rect iconBounds = clearIcon.getBounds();
                    // getX is relative to the view, so iconEnd is measured from the input's own
                    // left edge; width 500, icon 40 and end padding 20 give 440.
                    int iconEnd = host.destinationInput.getWidth()
                            - iconBounds.width()
                            - host.destinationInput.getPaddingEnd();
                    if (event.getX() >= iconEnd) {
                        host.destinationInput.setText("");
                        return true;
                    }
                }
                return false;
        }
    }
}
