// Stand-in for com.google.android.gms.internal.tasks.zza
package looper;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
