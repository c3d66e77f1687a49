// Stand-in for the Mobile Ads background init runnable
package mobileads;

import android.content.Context;

public class InitTask implements Runnable {
    public final MobileAdsManager manager;
    public final Context context;
    public final int variant;

    public InitTask(MobileAdsManager manager, Context context, int variant) {
        this.manager = manager;
        this.context = context;
        this.variant = variant;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
