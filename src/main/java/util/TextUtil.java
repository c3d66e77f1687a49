/*
 * Joins two strings with +, so a null argument becomes the text "null".
 */
package util;

// String concatenation helper.
public final class TextUtil {
    public static String concat(String a, String b) {
        return a + b;
    }
}
