// Stand-in for R8-merged Play Services helpers (Preconditions, SphericalUtil, SafeParcelWriter)
package com.google.android.gms.internal.ads;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

public final class PlayServicesUtils {
    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }

    // great-circle distance in metres
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLng = Math.sin(Math.toRadians(to.longitude - from.longitude) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
        return 2 * Math.asin(Math.sqrt(Math.min(1.0, h))) * 6371009.0;
    }

    public static void o(String id) {
    }

    /**
     * Writes nothing and always returns 0, whereas SafeParcelWriter writes an object header and
     * returns its start position.
     */
    public static int beginObjectHeader(Parcel parcel, int header) {
        return 0;
    }

    /**
     * Does nothing, whereas SafeParcelWriter back-fills the object's length at start.
     */
    public static void finishObjectHeader(Parcel parcel, int start) {
    }
}
