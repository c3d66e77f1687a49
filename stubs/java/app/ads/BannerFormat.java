// Stand-in for com.google.android.gms.ads.AdFormat
package app.ads;

public enum BannerFormat {
    BANNER
}
