// Stand-in for com.google.android.gms.location.LocationServices (class-initialisation read)
package locationapi;

public final class LocationApi {
    public static int version = 1;
}
