// Stand-in for the Maps IOnMarkerClickListener stub
package maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import app.ride.BookingMapListener;

/**
 * Has no onTransact, so incoming calls never reach listener, unlike the Maps stub, which
 * dispatches them.
 */
public class ListenerStub extends Binder implements IInterface {
    public final BookingMapListener listener;

    public ListenerStub(BookingMapListener listener) {
        this.listener = listener;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
