// Stand-in for com.google.android.gms.ads.internal.client.zzfk (video lifecycle callbacks stub)
package androidx.activity.result;

import com.google.android.gms.internal.ads.z90;

public class LifecycleCallbacksStub {
    public final z90 callbacks;

    public LifecycleCallbacksStub(z90 callbacks) {
        this.callbacks = callbacks;
    }
}
