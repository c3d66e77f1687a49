// Stand-in for com.google.android.gms.common.util.Clock
package app.clock;

public interface ClockHolder {
}
