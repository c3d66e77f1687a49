// Stand-in for androidx.drawerlayout.widget.DrawerLayout
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import drawer.DrawerLayoutParams;

/** Content child fills the view; children with a start/end layout_gravity are drawers, shown only while open. */
public class DrawerLayout extends ViewGroup {
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;
    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean m(View drawer) {
        return ((DrawerLayoutParams) drawer.getLayoutParams()).open;
    }

    public static boolean o(View drawer) {
        return m(drawer) && drawer.getVisibility() == VISIBLE;
    }

    public static String j(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) return "LEFT";
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) return "RIGHT";
        return Integer.toHexString(gravity);
    }

    private int edge(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        int e = edge(((DrawerLayoutParams) child.getLayoutParams()).gravity);
        return e == Gravity.LEFT || e == Gravity.RIGHT;
    }

    public View d(int gravity) {
        int wanted = edge(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && edge(((DrawerLayoutParams) child.getLayoutParams()).gravity) == wanted) return child;
        }
        return null;
    }

    public int g(int edgeGravity) {
        return 0;
    }

    public int h(View drawer) {
        return 0;
    }

    public void b(View drawer) {
        setOpen(drawer, false);
    }

    public void p(View drawer) {
        setOpen(drawer, true);
    }

    /**
     * The change applies at once, with no slide animation and no onDrawerStateChanged calls. The
     * real openDrawer and closeDrawer animate by default.
     */
    private void setOpen(View drawer, boolean open) {
        if (!isDrawer(drawer)) throw new IllegalArgumentException("View " + drawer + " is not a sliding drawer");
        DrawerLayoutParams lp = (DrawerLayoutParams) drawer.getLayoutParams();
        boolean changed = lp.open != open;
        lp.open = open;
        drawer.setVisibility(open ? VISIBLE : INVISIBLE);
        if (changed && listener != null) {
            listener.onDrawerSlide(drawer, open ? 1f : 0f);
            if (open) listener.onDrawerOpened(drawer); else listener.onDrawerClosed(drawer);
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) child.setVisibility(m(child) ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();
            int hMargins = lp.leftMargin + lp.rightMargin;
            int vMargins = lp.topMargin + lp.bottomMargin;
            if (isDrawer(child)) {
                child.measure(getChildMeasureSpec(widthSpec, hMargins, lp.width), getChildMeasureSpec(heightSpec, vMargins, lp.height));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - hMargins), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height - vMargins), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int x = lp.leftMargin;
            if (isDrawer(child) && edge(lp.gravity) == Gravity.RIGHT) x = r - l - w - lp.rightMargin;
            child.layout(x, lp.topMargin, x + w, lp.topMargin + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new DrawerLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new DrawerLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new DrawerLayoutParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof DrawerLayoutParams;
    }

    /** Stand-in for androidx.drawerlayout.widget.DrawerLayout.DrawerListener. */
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }
}
