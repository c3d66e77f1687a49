// Stand-in for com.google.android.gms.common.ConnectionResult
package common;

public class ConnectionStatus {
}
