// Stand-in for androidx.room.EntityInsertionAdapter
package room;

public class InsertAdapter {
    public void insert(Object entity) {
    }
}
