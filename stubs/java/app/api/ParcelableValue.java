// Stand-in for a Play Services request parcelable
package app.api;

import android.os.Parcelable;

public abstract class ParcelableValue implements Parcelable {
}
