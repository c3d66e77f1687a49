// Stand-in for androidx.appcompat.view.ActionMode.Callback
package actionmode;

import android.view.MenuItem;

import menu.MenuModel;

public interface ModeCallback {
    boolean onActionItemClicked(Mode mode, MenuItem item);

    boolean onCreateActionMode(Mode mode, MenuModel menu);

    boolean onPrepareActionMode(Mode mode, MenuModel menu);

    void onDestroyActionMode(Mode mode);
}
