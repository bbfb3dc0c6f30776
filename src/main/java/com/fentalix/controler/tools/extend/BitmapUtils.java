/*
 * Decodes image files with optional downsampling, and renders drawables into new bitmaps.
 */
package com.fentalix.controler.tools.extend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Bitmap helpers for files on disk and for drawables.
 */
public class BitmapUtils {

    // Decodes the file scaled down towards the requested size; -1 for either size skips the scaling.
    public static Bitmap getBitmapFromFile(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        int inSampleSize = 1;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if ((-1 != reqWidth) && (-1 != reqHeight)) {
                int height = options.outHeight;
                int width = options.outWidth;
                if ((height > reqHeight) || (width > reqWidth)) {
                    if (width > height) {
                        // The sample size comes from the shorter side. Example: 1600x1200 with a
                        // 400x400 request gives round(1200/400) = 3. An image already within the
                        // request keeps 1.
                        inSampleSize = Math.round((float) height / reqHeight);
                    } else {
                        inSampleSize = Math.round((float) width / reqWidth);
                    }
                }
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            // RGB_565 uses 2 bytes per pixel and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 把Drawable画到一张新的位图上。返回的位图归调用者所有（可回收），不与Drawable共用
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1. Clamping to 1 keeps createBitmap from
        // receiving a zero or negative size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The new bounds stay on the drawable after this call.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
