/*
 * Moves a map marker in a straight line from one position to another over 6000 ms, one frame at a
 * time. Each run finds the fraction of that time elapsed since startTime, blends the two positions
 * by it and sends the result to the marker's delegate through a binder transaction. It reposts
 * itself on the handler every 16 ms until the fraction reaches 1, then sets the marker's
 * visibility. startTime must come from SystemClock.uptimeMillis, the clock run measures against.
 */
package app.ride;

import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.maps.model.LatLng;

public final class MarkerAnimator implements Runnable {
    public final long startTime;
    public final Interpolator interpolator;
    public final LatLng toPosition;
    public final LatLng fromPosition;
    public final boolean stopped;
    public final mapmodel.MarkerDelegate marker;
    public final Handler handler;

    public MarkerAnimator(final long startTime, final LinearInterpolator interpolator, final LatLng toPosition, final LatLng fromPosition, final mapmodel.MarkerDelegate marker, final Handler handler) {
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.toPosition = toPosition;
        this.fromPosition = fromPosition;
        this.marker = marker;
        this.handler = handler;
        this.stopped = false;
    }

    @Override
    public final void run() {
        // For example 1500 ms after startTime the fraction is 1500 / 6000 = 0.25.
        final float elapsed = (SystemClock.uptimeMillis() - this.startTime) / 6000.0f;
        final float interpolation = this.interpolator.getInterpolation(elapsed);
        final double toWeight = interpolation;
        final double toLng = this.toPosition.longitude;
        final double fromWeight = 1.0f - interpolation;
        final double fromLng = this.fromPosition.longitude;
        final double toLat = this.toPosition.latitude;
        final double fromLat = this.fromPosition.latitude;
        // Each coordinate is weighted separately: at 0.25, moving from (10, 20) to (14, 24) gives
        // (11, 21).
        final LatLng latLng = new LatLng(toLat * toWeight + fromLat * fromWeight, fromLng * fromWeight + toLng * toWeight);
        final mapmodel.MarkerDelegate marker = this.marker;
        try {
            final BaseProxy mapDelegate = (mapbinder.MapDelegate) marker.delegate;
            // The new position is written after the interface token and sent with transaction code
            // 3; a RemoteException is rethrown unchecked, which also ends the reposting.
            final Parcel parcel = mapDelegate.obtainAndWriteInterfaceToken();
            mapbinder.ParcelWriter.writeParcelable(parcel, latLng);
            mapDelegate.transactAndReadExceptionReturnVoid(parcel, 3);
            if (interpolation < 1.0) {
                // The same instance is reposted, so startTime carries over, giving about 375
                // frames across the 6000 ms.
                this.handler.postDelayed(this, 16L);
            } else {
                // stopped is set false in the constructor and is final, so the marker is always
                // made visible at the end.
                marker.setVisible(!this.stopped);
            }
        } catch (RemoteException ex) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(ex);
        }
    }
}
