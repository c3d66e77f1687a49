// Stand-in for the Mobile Ads QueryInfo.generate runnable
package app.menu;

import android.content.Context;

import app.ads.AdRequestSpec;
import app.ads.BannerFormat;
import app.handlers.CameraController;

public class LoadBannerTask implements Runnable {
    public LoadBannerTask(Context context, BannerFormat format, AdRequestSpec request, CameraController callback, int kind, int extra) {
    }

    @Override
    public void run() {
    }
}
