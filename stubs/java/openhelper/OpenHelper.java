// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper
package openhelper;

public interface OpenHelper {
}
