// Stand-in for com.google.android.gms.ads.RequestConfiguration
package adrequest;

public class AdRequestConfig {
    public int childDirectedTag = -1;
    public int underAgeTag = -1;
}
