/*
 * Draws the module's current frame stretched over the whole view and composites it with the
 * content underneath, using a Porter-Duff mode that subclasses set. updateFrame() loads the bitmap
 * and records its size, and onDraw() uses it. So a frame must be loaded before the first draw. The
 * default mode is DST_IN.
 */
package com.fentalix.screensaver.view.saver.base.mask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.fentalix.screensaver.view.saver.base.BaseModule2;

public class MaskedBitmapView extends BaseModule2 {
    private PorterDuff.Mode mode;
    private Paint paint;
    private Bitmap bitmap;
    private Rect dst;
    private Rect src;
    private int bitmapWidth;
    private int bitmapHeight;

    public MaskedBitmapView(Context context) {
        super(context);
        mode = PorterDuff.Mode.DST_IN;
        paint = new Paint();
        paint.setDither(true);
        src = new Rect();
        dst = new Rect();
    }

    public final void setMode(PorterDuff.Mode mode) {
        this.mode = mode;
    }

    @Override
    public final void clear() {
        // The reference is nulled after recycling, so a recycled bitmap is never drawn;
        // updateFrame() must run again before the next draw.
        if(bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public final void updateFrame() {
        super.updateFrame();

        // The source rect is set here, once per frame, because it depends only on the bitmap's
        // size.
        bitmap = ((BitmapDrawable)loadFrame(getBasePath(), getFrame())).getBitmap();
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        src.set(0, 0, bitmapWidth, bitmapHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The destination follows the current view size, so the frame is scaled to fill it.
        dst.set(0, 0, getWidth(), getHeight());
        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(bitmap, src, dst, paint);
        // The mode is cleared so later draws with this paint do not blend.
        paint.setXfermode(null);
    }
}
