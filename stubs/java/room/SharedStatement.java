// Stand-in for androidx.room.SharedSQLiteStatement
package room;

public class SharedStatement {
    public interface Statement {
        void bindNull(int index);

        void bindString(String value, int index);

        int executeUpdateDelete();
    }

    /**
     * Returns null; Room's returns a compiled statement.
     */
    public Statement acquire() {
        return null;
    }

    public void release(Statement statement) {
    }
}
