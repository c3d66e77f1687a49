// Stand-in for the Mobile Ads latency/event logger holder
package app.web;

public class WebTracker {
    public WebTracker.Listener listener;

    public interface Listener {
        void recordLatency(int event, long latency);

        void recordEvent(int event, long latency, Object first, Object second, String detail);
    }
}
