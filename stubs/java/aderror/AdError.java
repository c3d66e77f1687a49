// Stand-in for com.google.android.gms.ads.LoadAdError
package aderror;

public class AdError {
}
