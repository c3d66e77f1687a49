// Stand-in for UMP ConsentDebugSettings.Builder
package testing;

import android.content.Context;

import java.util.ArrayList;

import debug.DebugSettings;

public class TestDeviceBuilder {
    public final Context context;
    public Object testDeviceIds = new ArrayList<String>();

    public TestDeviceBuilder(Context context) {
        this.context = context;
    }

    public DebugSettings build() {
        return new DebugSettings();
    }
}
