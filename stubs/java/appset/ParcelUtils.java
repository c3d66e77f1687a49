// Stand-in for a Play Services class-initialisation read (SafeParcel token)
package appset;

public final class ParcelUtils {
    public static int token;
}
