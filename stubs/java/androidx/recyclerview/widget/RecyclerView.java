// Stand-in for androidx.recyclerview.widget.RecyclerView
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import recycler.ItemAdapter;
import touch.ItemTouchHelper;

/** A LinearLayout holding one bound row per adapter item; the adapter's notifier builds and updates the rows. */
public class RecyclerView extends LinearLayout {
    public ItemAdapter adapter;
    public LinearLayoutManager layoutManager;
    /** Set by ItemTouchHelper.attachToRecyclerView; sees every touch on the rows. */
    public ItemTouchHelper touchHelper;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows stack vertically even before a layout manager is set, whereas AndroidX RecyclerView
        // skips layout until one is attached.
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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return touchHelper != null && touchHelper.onTouch(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (touchHelper == null) {
            return super.onTouchEvent(e);
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchHelper.onTouch(e);
            return touchHelper.isTracking();
        }
        touchHelper.onTouch(e);
        return true;
    }
}
