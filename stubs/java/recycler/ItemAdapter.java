// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAdapter {
    public AdapterNotifier notifier = new AdapterNotifier(this);

    public abstract int getItemCount();

    public abstract void onBindViewHolder(ItemViewHolder holder, int position);

    /**
     * Takes no view type, unlike RecyclerView's onCreateViewHolder(parent, viewType).
     */
    public abstract ItemViewHolder onCreateViewHolder(RecyclerView parent);
}
