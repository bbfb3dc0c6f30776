/*
 * Stamps the configured watermark onto the bottom-right corner of a bitmap. The two-argument
 * constructor stores the source and turns the watermark drawable from the share config into a
 * bitmap. composeWatermark then scales the watermark to a quarter of the source width and draws
 * both onto a new bitmap. composeWatermark reads the source width first, so it needs that
 * constructor rather than the empty one.
 */
package com.fentalix.controler.tools.share.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.fentalix.controler.tools.share.loader.ShareConfigLoader;
import com.fentalix.controler.tools.share.model.ShareConfig;
import com.fentalix.controler.tools.extend.BitmapUtils;

public class WatermarkBuilder {

    private Bitmap sourceBitmap;

    private Bitmap watermarkBitmap;

    private ShareConfig config;

    public WatermarkBuilder() {

    }

    public WatermarkBuilder(Context context, Bitmap sourceBitmap) {

        // 原始位图
        this.sourceBitmap = sourceBitmap;
        // 加载配置文件
        config = ShareConfigLoader.loadConfig(context);
        // 如果设置了水印
        if (config.getWaterMark() != null) {
            // With no water_mark entry this stays null, and composeWatermark hands back the source
            // unchanged.
            this.watermarkBitmap = BitmapUtils.drawableToBitmap(config.getWaterMark());
        }
    }

    /**
     * 
     * 合成水印位图
     */
    public Bitmap composeWatermark() {
    	//要显示的水印宽度为源图的四分之一
        int width = sourceBitmap.getWidth() / 4;

        if (watermarkBitmap != null) {
            // 缩放水印
            Bitmap watermark = watermarkBitmap;

            int watermarkWidth = watermark.getWidth();

            int watermarkHeight = watermark.getHeight();

            Matrix matrix = new Matrix();

            // Both axes take the same scale, so the watermark keeps its aspect ratio and its width
            // is a quarter of the source width.
            float scaleWidth = ((float) width / watermarkWidth);

            float scaleHeight = scaleWidth;

            matrix.postScale(scaleWidth, scaleHeight);

            // Example: a source 803 px wide gives width 200, since the division is integer. A
            // 100x50 watermark then gets scale 2.0 and becomes 200x100, with filtering on.
            Bitmap newbmp = Bitmap.createBitmap(watermark, 0, 0, watermarkWidth, watermarkHeight, matrix, true);

            if (newbmp != null) {
                watermark.recycle();
                watermark = newbmp;
            }

            // RGB_565 stores no alpha, so the composed image is fully opaque even where the source
            // was transparent.
            Bitmap newb = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                    Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(newb);

            canvas.drawBitmap(sourceBitmap, 0, 0, null);

            // Leaves a 5 px margin at the right and bottom. For an 800x600 source and a 200x100
            // watermark, it is drawn at (595, 495).
            canvas.drawBitmap(watermark, (sourceBitmap.getWidth()
                    - watermark.getWidth() - 5), (sourceBitmap.getHeight() - watermark
                    .getHeight() - 5), null);

            canvas.save(Canvas.ALL_SAVE_FLAG);

            canvas.restore();

            // 回收位图
            watermark.recycle();

            // The source is recycled here, so after a watermark was applied callers must use only
            // the returned bitmap.
            sourceBitmap.recycle();

            return newb;
        } else {
            return sourceBitmap;
        }
    }

}
