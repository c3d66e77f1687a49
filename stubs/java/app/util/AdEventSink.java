// Stand-in for a Mobile Ads type held by AdEventSinkHolder
package app.util;

public class AdEventSink {
}
