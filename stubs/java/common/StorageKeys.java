// Stand-in for the UMP storage key resolver
package common;

import android.content.Context;
import android.util.Pair;

public class StorageKeys {
    public static Pair<String, String> resolve(Context context, String key) {
        return null;
    }
}
