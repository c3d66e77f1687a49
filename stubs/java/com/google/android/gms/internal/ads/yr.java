// Stand-in for the Mobile Ads background executors
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class yr {
    /**
     * Both executors run each task at once on the calling thread, not on a background thread.
     */
    public static Executor a = Runnable::run;
    public static Executor b = Runnable::run;
}
