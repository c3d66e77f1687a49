// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
package openhelper;

public interface OpenHelperFactory {
    OpenHelper k(OpenHelperConfig config);
}
