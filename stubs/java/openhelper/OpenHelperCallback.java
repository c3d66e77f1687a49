// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
package openhelper;

public class OpenHelperCallback {
    public int version;
}
