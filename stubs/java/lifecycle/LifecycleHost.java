// Stand-in for com.google.android.gms.common.api.internal.LifecycleFragment
package lifecycle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleHost {
    void addCallback(String key, LifecycleCallback callback);
}
