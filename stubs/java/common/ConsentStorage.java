// Stand-in for the UMP consent storage
package common;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class ConsentStorage {
    public final Set<String> writtenKeys = new HashSet<>();
    public SharedPreferences preferences;

    public ConsentStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public Object getStoredInfo() {
        return null;
    }
}
