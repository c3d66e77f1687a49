// Stand-in for the Mobile Ads service locator (zzt)
package app.web;

public class ServiceLocator {
    public static ServiceLocator instance;
    public ServiceLocator.Reporter exceptionReporter;

    public interface Reporter {
        void report(String tag, Throwable error);
    }
}
