// Stand-in for androidx.appcompat.graphics.drawable.DrawerArrowDrawable
package graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {
    public boolean i;
    public float j;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArrowDrawable(Context context) {
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(4f);
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws three bars, the top and bottom ones inset by a quarter of the width times j;
        // DrawerArrowDrawable instead morphs its bars into an arrow.
        Rect b = getBounds();
        float inset = b.width() * 0.25f * j;
        for (int row = 1; row <= 3; row++) {
            float y = b.top + b.height() * row / 4f;
            canvas.drawLine(b.left + (row == 2 ? 0 : inset), y, b.right, y, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
