// Stand-in for an R8 string-concatenation outline
package app.util;

public class UrlBuilder {
    public static String build(String first, String second, String third) {
        return first + second + third;
    }
}
