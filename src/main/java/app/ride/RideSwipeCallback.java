/*
 * Swipe handler for the ride list in TransparentDialogActivity. Drag-to-reorder is always refused.
 * A swipe in any direction removes that ride from the adapter's list and then reports the removal
 * at the same position.
 */
package app.ride;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemViewHolder;
import recycler.RecyclerCallback;
import tracker.eagle.mairaproject.TransparentDialogActivity;

public final class RideSwipeCallback extends RecyclerCallback {
    public final TransparentDialogActivity dialogActivity;

    public RideSwipeCallback(TransparentDialogActivity transparentDialogActivity) {
        super();
        this.dialogActivity = transparentDialogActivity;
    }

    public boolean onMove(RecyclerView recyclerView, ItemViewHolder holder, ItemViewHolder target) {
        return false;
    }

    public void onSwiped(ItemViewHolder holder, int direction) {
        int pos = holder.getAdapterPosition();
        // The ride is removed before the notification, so the list size already matches when the
        // removal at pos is announced.
        dialogActivity.adapter.rides.remove(pos);
        dialogActivity.adapter.notifier.itemRemoved(pos);
    }
}
