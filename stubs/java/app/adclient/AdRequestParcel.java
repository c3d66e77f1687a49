// Stand-in for com.google.android.gms.ads.internal.client.AdRequestParcel
package app.adclient;

public class AdRequestParcel {
}
