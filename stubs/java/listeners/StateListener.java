// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener
package listeners;

public interface StateListener {
    void o();
}
