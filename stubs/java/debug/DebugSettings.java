// Stand-in for UMP ConsentDebugSettings
package debug;

public class DebugSettings {
    public boolean enabled;
    public int geography;
}
