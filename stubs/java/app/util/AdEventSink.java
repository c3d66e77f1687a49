// Stand-in for a Mobile Ads type held by l11
package app.util;

public class AdEventSink {
}
