/*
 * Immutable pairing of a vehicle name with an icon resource id, both fixed at construction.
 */
package app.ride;

public final class VehicleType {
    public final int iconRes;
    public final String name;

    public VehicleType(final String name, final int iconRes) {
        this.iconRes = iconRes;
        this.name = name;
    }
}
