// Stand-in for androidx.room.util.CursorUtil
package common;

import android.database.Cursor;

public class CursorHelper {
    public static int columnIndex(Cursor cursor, String name) {
        // Matches the exact name only, whereas Room's CursorUtil also tries the name wrapped in
        // backticks before throwing.
        return cursor.getColumnIndexOrThrow(name);
    }
}
