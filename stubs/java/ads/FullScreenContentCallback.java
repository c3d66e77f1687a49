// Stand-in for com.google.android.gms.ads.FullScreenContentCallback
package ads;

public abstract class FullScreenContentCallback {
    public abstract void onDismissed();

    public abstract void onShowFailed();

    public abstract void onShown();
}
