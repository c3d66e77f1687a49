// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
package androidx.appcompat.widget;

public class c0_2 {
    public int h;
}
