package app.ride;

import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.internal.ads.da;
import com.google.android.gms.maps.model.LatLng;

public final class MarkerAnimator implements Runnable {
    public final long duration;
    public final Interpolator interpolator;
    public final LatLng start;
    public final LatLng end;
    public final boolean stopped;
    public final mapmodel.MarkerDelegate callback;
    public final Handler handler;

    public MarkerAnimator(final long duration, final LinearInterpolator interpolator, final LatLng start, final LatLng end, final mapmodel.MarkerDelegate callback, final Handler handler) {
        this.duration = duration;
        this.interpolator = interpolator;
        this.start = start;
        this.end = end;
        this.callback = callback;
        this.handler = handler;
        this.stopped = false;
    }

    @Override
    public final void run() {
        final float n = (SystemClock.uptimeMillis() - this.duration) / 6000.0f;
        final float interpolation = this.interpolator.getInterpolation(n);
        final double longitude = interpolation;
        final double longitude2 = this.start.longitude;
        final float n2 = 1.0f;
        final double longitude3 = n2 - interpolation;
        final double longitude4 = this.end.longitude;
        final double latitude = this.start.latitude;
        final double latitude2 = this.end.latitude;
        final LatLng latLng = new LatLng(latitude * longitude + latitude2 * longitude3, longitude4 * longitude3 + longitude2 * longitude);
        final mapmodel.MarkerDelegate callback = this.callback;
        try {
            final da mapDelegate = (mapbinder.MapDelegate) callback.delegate;
            final Parcel parcel = mapDelegate.i0();
            mapbinder.ParcelWriter.writeParcelable(parcel, latLng);
            mapDelegate.M2(parcel, 3);
            if (interpolation < 1.0) {
                this.handler.postDelayed((Runnable) this, 16L);
            } else {
                callback.setVisible(!this.stopped);
            }
        } catch (RemoteException ex) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(ex);
        }
    }
}
