// Stand-in for the RecyclerView.Adapter change notifications; attach(view) builds the rows
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AdapterNotifier {
    public final ItemAdapter adapter;
    public RecyclerView view;
    public final List<ItemViewHolder> holders = new ArrayList<>();

    public AdapterNotifier(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void attach(RecyclerView recyclerView) {
        view = recyclerView;
        dataChanged();
    }

    public void notifyItemChanged(int position) {
        if (view != null && position >= 0 && position < holders.size()) {
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    public void itemRemoved(int position) {
        if (view == null || position < 0 || position >= holders.size()) {
            return;
        }
        view.removeView(holders.remove(position).itemView);
        for (int i = position; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
    }

    public void dataChanged() {
        if (view == null) {
            return;
        }
        // Creates and binds one holder per item and adds every view at once, whereas RecyclerView
        // creates only visible rows and recycles them.
        view.removeAllViews();
        holders.clear();
        for (int i = 0, n = adapter.getItemCount(); i < n; i++) {
            ItemViewHolder holder = adapter.onCreateViewHolder(view);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            view.addView(holder.itemView);
        }
    }

    public void notifyDataSetChanged() {
        dataChanged();
    }
}
