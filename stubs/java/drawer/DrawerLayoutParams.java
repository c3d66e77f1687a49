// Stand-in for androidx.drawerlayout.widget.DrawerLayout.LayoutParams
package drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity = Gravity.NO_GRAVITY;
    public boolean open;

    public DrawerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
        gravity = a.getInt(0, Gravity.NO_GRAVITY);
        a.recycle();
    }

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }

    public DrawerLayoutParams(ViewGroup.LayoutParams source) {
        // A DrawerLayoutParams source loses its margins here; DrawerLayout's copy constructor
        // keeps them along with gravity.
        super(source);
        if (source instanceof DrawerLayoutParams) {
            gravity = ((DrawerLayoutParams) source).gravity;
        }
    }
}
