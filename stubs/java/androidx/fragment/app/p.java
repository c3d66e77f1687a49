// Stand-in for com.google.android.gms.maps.model.RuntimeRemoteException
package androidx.fragment.app;

import android.os.RemoteException;

public class p extends RuntimeException {
    public p(RemoteException cause) {
        super(cause);
    }
}
