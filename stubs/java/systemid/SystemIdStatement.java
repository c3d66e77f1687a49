// Stand-in for the androidx.work SystemIdInfo delete statement
package systemid;

import room.Database;
import room.SharedStatement;

public class SystemIdStatement extends SharedStatement {
    public SystemIdStatement(Object dao, Database database, int kind) {
    }
}
