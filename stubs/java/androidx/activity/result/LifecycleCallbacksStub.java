// Stand-in for com.google.android.gms.ads.internal.client.zzfk (video lifecycle callbacks stub)
package androidx.activity.result;

import com.google.android.gms.internal.ads.VideoLifecycleCallbacks;

public class LifecycleCallbacksStub {
    public final VideoLifecycleCallbacks callbacks;

    public LifecycleCallbacksStub(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
