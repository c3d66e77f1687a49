// Stand-in for androidx.room.SQLiteCopyOpenHelper
package room;

import android.content.Context;

import java.io.File;

import openhelper.OpenHelper;

public class CopyOpenHelper implements OpenHelper {
    /**
     * Ignores every argument; Room's helper copies the prepackaged database before delegating.
     */
    public CopyOpenHelper(Context context, String copyFromAssetPath, File copyFromFile, int version, OpenHelper delegate) {
    }
}
