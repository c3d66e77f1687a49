// Stand-in for androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerCallback {
    public final int dragDirs;
    public final int swipeDirs;

    public RecyclerCallback() {
        // Fixed to no drag and LEFT|RIGHT swipe; SimpleCallback takes both from its constructor.
        dragDirs = 0;
        swipeDirs = 4 | 8;
    }

    public abstract boolean onMove(RecyclerView recyclerView, ItemViewHolder holder, ItemViewHolder target);

    public abstract void onSwiped(ItemViewHolder holder, int direction);
}
