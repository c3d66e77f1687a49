// Stand-in for the Mobile Ads signal generator
package signalgen;

public class SignalCollector {
    public Object reportContext;
    public Object reportSink;
}
