// Stand-in for com.google.android.gms.common.GooglePlayServicesNotAvailableException
package playservices;

/**
 * Has no errorCode, unlike the Play Services exception, which carries one.
 */
public class ServicesUnavailableException extends Exception {
}
