// Stand-in for the Maps parcel helpers (com.google.android.gms.internal.maps.zzc)
package mapbinder;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    public static void writeBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
