// Stand-in for androidx.room.RoomSQLiteQuery
package room;

public class PooledQuery {
    public final String sql;
    public final Object[] args;

    public PooledQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    /**
     * Always allocates, while RoomSQLiteQuery reuses released instances from a pool.
     */
    public static PooledQuery acquire(String sql, int argCount) {
        return new PooledQuery(sql, argCount);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(String value, int index) {
        args[index - 1] = value;
    }

    public void release() {
    }
}
