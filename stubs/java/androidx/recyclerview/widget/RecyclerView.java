// Stand-in for androidx.recyclerview.widget.RecyclerView
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import recycler.ItemAdapter;

/** A LinearLayout holding one bound row per adapter item; the adapter's notifier builds and updates the rows. */
public class RecyclerView extends LinearLayout {
    public ItemAdapter adapter;
    public LinearLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        setOrientation(manager.orientation == 0 ? HORIZONTAL : VERTICAL);
    }

    public void setAdapter(ItemAdapter a) {
        if (adapter != null && adapter != a) {
            adapter.notifier.view = null;
        }
        adapter = a;
        removeAllViews();
        if (a != null) {
            a.notifier.attach(this);
        }
    }
}
