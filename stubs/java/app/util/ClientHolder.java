// Stand-in for a Mobile Ads static config holder
package app.util;

public class ClientHolder {
    public static ClientConfig config;
}
