// Stand-in for a Play Services class-initialisation read (SafeParcel flags)
package app.parcel;

public class ParcelFlags {
    public static int flag;
}
