// Stand-in for the androidx.work SystemIdInfoDao_Impl inserter
package systemid;

import room.Database;
import room.InsertAdapter;

public class SystemIdInserter extends InsertAdapter {
    public SystemIdInserter(Object dao, Database database, int kind) {
    }
}
