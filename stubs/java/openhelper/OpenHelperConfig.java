// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
package openhelper;

public class OpenHelperConfig {
    public Object context;
    public Object callback;
}
