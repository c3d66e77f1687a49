// Stand-in for com.google.android.gms.common.api.ApiException
package app.errors;

public class StatusException extends Exception {
    public StatusException.Status status;

    public static class Status {
        public int statusCode;
    }
}
