// Stand-in for com.google.android.gms.ads.internal.client.IVideoController
package androidx.activity.result;

import android.os.RemoteException;

public interface RemoteVideoController {
    void setLifecycleCallbacks(LifecycleCallbacksStub callbacks) throws RemoteException;
}
