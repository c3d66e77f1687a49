/*
 * Hosts a banner AdView built in code and added to the linearLayout container, and passes the
 * activity's pause, resume and destroy events on to it.
 */
package tracker.eagle.mairaproject;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import util.ErrorToast;

import com.google.android.gms.ads.AdView;

import ads.AdSizes;

public class test_act extends Activity {

    public AdView adView;

    /**
     * super.onCreate sits inside the try block, so any failure, including in the layout or the
     * container lookup, shows an ErrorToast and can leave adView null or not attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.test_act);
            adView = new AdView(this);
            adView.setAdSize(AdSizes.BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.linearLayout);
            adContainer.addView(adView);
        } catch (Exception e) {
            ErrorToast.show(e, new StringBuilder("1... "), this.getApplicationContext(), 0);
        }
    }

    /**
     * The null checks cover an onCreate that failed before adView was assigned. Pausing before
     * super.onPause, and resuming after super.onResume, keeps the ad stopped while the activity is
     * not in front.
     */
    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * The ad is destroyed before super.onDestroy, so it is released while the activity still
     * exists.
     */
    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
