/*
 * Plain data holder with public mutable fields; it is Serializable so it can travel as an extra.
 * Its three coordinate pairs default to 0.0 until set.
 */
package app.ride;

import java.io.Serializable;

// One row of the checkStatus.php reply, passed to TransparentDialogActivity as "customObjectList".
public class RideEntry implements Serializable {
    public String source;
    public String destination;
    public String status;
    public String phoneNo;
    public String userName;
    public String userId;
    public String bindUserId;
    public String price;
    public double latitude;
    public double longitude;
    public double destLatitude;
    public double destLongitude;
    public double currentLat;
    public double currentLng;
}
