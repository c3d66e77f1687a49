// Stand-in for androidx.room.RoomDatabase
package room;

import android.database.Cursor;

public class Database {
    public void assertNotMainThread() {
    }

    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }

    /**
     * Returns null; RoomDatabase returns a Cursor over the results.
     */
    public Cursor query(PooledQuery query) {
        return null;
    }
}
