/*
 * Serves both as the Application and as a plain record of user and ride fields. Tests cast the
 * Application to UserVo to set the logged-in user's id and phone. Every field is public and
 * mutable, and nothing here validates them.
 */
package tracker.eagle.mairaproject;

import android.app.Application;

import java.util.List;

// The Application class and, at the same time, the record of one list row.
public class UserVo extends Application {
    /**
     * The server base can be overridden through the karpool.url system property. Callers append
     * script names such as addUser.php directly, so the value must end with a slash.
     */
    public static String serverUrl = System.getProperty("karpool.url", "http://203.0.113.10/html/karpool/");
    /**
     * The chat host is overridable the same way, through karpool.chat.host.
     */
    public static String chatHost = System.getProperty("karpool.chat.host", "203.0.113.10");

    public String userId;
    /**
     * name, features and gender start as empty strings; the other strings start as null.
     */
    public String name = "";
    public String phone;
    public String password;
    public String email;
    public String cnic;
    public String carBrand;
    public String carNo;
    public String carColor;
    public String features = "";
    public String vehicleType;
    public String latestVersion;
    public String adsFlag;
    public String gender = "";
    public String imageUrl;
    public String contactNo;
    public String deviceId;
    public String bindUserId;
    public String selectedUserId;
    public List bindUserIds;
    public String source;
    public String destination;
    public String time;
    public String price;
    public String availableSeats;
    public String maleSeats;
    public String femaleSeats;
    public String averageRating;
    public String totalRides;
    public String status;
    public String ownerId;
    public String currentPhone;
    public double latitude;
}
