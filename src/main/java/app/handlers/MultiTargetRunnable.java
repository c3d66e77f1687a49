/*
 * Runnable whose run() branches on kind: any other kind does nothing.
 */
package app.handlers;

import android.content.Intent;

import tracker.eagle.mairaproject.CameraActivity;
import tracker.eagle.mairaproject.GPSService;
import tracker.eagle.mairaproject.OfferRide;
import tracker.eagle.mairaproject.Splash;
import tracker.eagle.mairaproject.booking;

/** Kind 26: Splash next-screen step; kind 25: GPSService broadcast loop. */
public final class MultiTargetRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiTargetRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 25) {
            ((GPSService) target).broadcastLocationLoop();
        } else if (kind == 26) {
            Splash s = (Splash) target;
            // saveMode takes precedence over saveCameraMode; with neither flag set the booking
            // screen opens.
            Class<?> next = s.saveMode ? OfferRide.class : s.saveCameraMode ? CameraActivity.class : booking.class;
            s.startActivity(new Intent(s, next));
            // Finishing Splash removes it from the back stack, so pressing back on the next screen
            // does not return to it.
            s.finish();
        }
    }
}
