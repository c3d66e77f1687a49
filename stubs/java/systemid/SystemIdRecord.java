// Stand-in for androidx.work SystemIdInfo
package systemid;

public class SystemIdRecord {
    public final String workSpecId;
    public final int systemId;

    public SystemIdRecord(String workSpecId, int systemId) {
        this.workSpecId = workSpecId;
        this.systemId = systemId;
    }
}
