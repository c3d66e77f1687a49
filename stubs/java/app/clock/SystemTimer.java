// Stand-in for com.google.android.gms.common.util.DefaultClock
package app.clock;

public class SystemTimer implements ClockHolder {
}
