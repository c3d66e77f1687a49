// Stand-in for the UMP FormError exception
package common;

public class ConsentException extends Exception {
    public final int code;

    public ConsentException(String message, int code) {
        super(message);
        this.code = code;
    }
}
