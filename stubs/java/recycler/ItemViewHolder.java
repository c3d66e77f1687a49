// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder
package recycler;

import android.view.View;

public class ItemViewHolder {
    public final View itemView;
    public int position = -1;

    public ItemViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    /**
     * Only returns position; RecyclerView computes it from the attached list.
     */
    public int getAdapterPosition() {
        return position;
    }
}
