// Stand-in for com.google.android.gms.ads.AdRequest
package app.ads;

public class AdRequestSpec {
    public Object request;
}
