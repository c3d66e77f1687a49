// Stand-in for the UMP debug-settings reader
package settings;

import android.app.Application;

import debug.DebugSettings;

public class DebugSettingsReader {
    public DebugSettingsReader(Application application) {
    }

    public DebugSettings read() {
        return new DebugSettings();
    }
}
