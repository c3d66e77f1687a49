// Stand-in for com.google.android.gms.ads.internal.client.AdSizeParcel
package app.adclient;

public class AdSizeParcel {
}
