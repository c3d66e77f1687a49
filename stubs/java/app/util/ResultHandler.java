// Stand-in for a Mobile Ads listener type
package app.util;

public interface ResultHandler {
}
