/*
 * Draws a battery gauge from two image frames: an outline frame stretched over the whole view, and
 * a fill frame shown only in a band whose size follows the battery level. showBattery() reads the
 * battery status from InformationCenter and picks the frame set, the background and whether
 * ProgressTicker runs. The constructor, onShow() and onTick() all call it. While the device is
 * charging, the ticker keeps raising progress and calls for redraws, so the fill grows past the
 * real level as an animation. onDraw() turns level plus progress into the band, and clear() frees
 * the bitmaps and stops the ticker.
 */
package com.fentalix.screensaver.view.saver.base.battery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Handler;

import com.fentalix.screensaver.view.saver.base.BaseModule2;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.InformationListener;

public class BatteryImageView extends BaseModule2 implements InformationListener {

	private Bitmap baseBitmap;
	private Bitmap maskBitmap;
	private int bitmapWidth;
	private int bitmapHeight;
	/**
	 * Extra fill fraction added on top of the real level while charging; ProgressTicker raises it
	 * and sets it back to 0.
	 */
	float progress;
	// fraction of the bar added on each tick
	float progressStep = 0.01f;
	private boolean horizontal;
	public Handler handler = new Handler();
	/**
	 * One shared ticker instance, so removeCallbacks() can always cancel the copy that is already
	 * queued.
	 */
	private final Runnable progressTicker = new ProgressTicker(this);
	private Paint paint;
	private Rect srcRect;
	private Rect dstRect;
	private PorterDuffXfermode xfermode;

	public BatteryImageView(Context context) {
		super(context);
		setConcern(InformationCenter.Concern.BATTERY);

		paint = new Paint();
		paint.setDither(true);
		srcRect = new Rect();
		dstRect = new Rect();
		// SRC_IN keeps mask pixels only where the layer is already opaque, which cuts the fill
		// frame to the band.
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		showBattery();
	}

	/**
	 * Frame 0 of the set becomes the outline and frame 1 the fill mask; the mask is sampled with
	 * the outline's size, so both frames should have the same dimensions.
	 */
	private void loadBitmaps(String name) {
		BitmapDrawable drawable = (BitmapDrawable) loadFrame(getBasePath() + name, 0);
		baseBitmap = drawable.getBitmap();
		drawable = (BitmapDrawable) loadFrame(getBasePath() + name, 1);
		maskBitmap = drawable.getBitmap();
		bitmapWidth = baseBitmap.getWidth();
		bitmapHeight = baseBitmap.getHeight();
	}

	/**
	 * With no base path, nothing is loaded and the gauge stays blank.
	 */
	private void showBattery() {
		if (getBasePath() == null) {

		} else {
			int status = InformationCenter.getInstance().getBatteryStatus();

			if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
				loadBitmaps("/charge");
				// The queued ticker is removed before a new one is posted, so repeated ticks leave
				// only one ticker running and the animation speed does not build up.
				handler.removeCallbacks(progressTicker);
				handler.postDelayed(progressTicker, 0);
			} else if (status == BatteryManager.BATTERY_STATUS_FULL) {
				// When full, the animation stops and the fill frame becomes a static background.
				handler.removeCallbacks(progressTicker);
				setBackgroundDrawable(loadFrame(getBasePath() + "/charge", 1));
			} else {
				// When not charging, the extra fill is reset so the band shows only the real
				// level.
				loadBitmaps("/nocharge");
				progress = 0;
				handler.removeCallbacks(progressTicker);
				postInvalidate();
			}
		}
	}

	@Override
	public final void onShow() {
		showBattery();
	}

	protected final void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	@Override
	public final void onTick() {
		showBattery();
	}

	/**
	 * Nulling the bitmaps after recycling makes onDraw skip the gauge until they are loaded again.
	 */
	@Override
	public final void clear() {
		if (baseBitmap != null && !baseBitmap.isRecycled()) {
			baseBitmap.recycle();
			baseBitmap = null;
		}
		if (maskBitmap != null && !maskBitmap.isRecycled()) {
			maskBitmap.recycle();
			maskBitmap = null;
		}
		handler.removeCallbacks(progressTicker);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The battery level is unboxed here, so it must be a non-null Integer whenever both
		// bitmaps are present.
		if (baseBitmap != null && maskBitmap != null) {
			srcRect.set(0, 0, bitmapWidth, bitmapHeight);
			dstRect.set(0, 0, getLastWidth(), getLastHeight());
			canvas.drawBitmap(baseBitmap, srcRect, dstRect, paint);

			int saveCount;
			// Example: level 40, progress 0.1 and width 200 give a layer that ends at x = 0.5 *
			// 200 = 100.
			if (horizontal) {
				saveCount = canvas.saveLayer(0, 0, (float) (((Integer) InformationCenter.getInstance().getBatteryLevel()) / 100.0
						+ progress) * getLastWidth(), getLastHeight(), paint, Canvas.ALL_SAVE_FLAG);
			} else {
				// Example: level 40, progress 0.1 and height 100 give topRate 0.5, so the band
				// runs from y = 50 to the bottom.
				float topRate = (float) (1.0f - progress - ((Integer) InformationCenter.getInstance().getBatteryLevel()) / 100.0);
				saveCount = canvas.saveLayer(0, topRate * getLastHeight(), getLastWidth(), getLastHeight(), paint,
						Canvas.ALL_SAVE_FLAG);
			}

			// The rect is clipped to the layer bounds and gives the opaque area that the SRC_IN
			// mask draw keeps.
			paint.setFilterBitmap(false);
			canvas.drawRect(0, 0, getLastWidth(), getLastHeight(), paint);
			paint.setXfermode(xfermode);
			canvas.drawBitmap(maskBitmap, srcRect, dstRect, paint);
			// The xfermode is cleared because paint is shared with the base bitmap draw on the
			// next frame.
			paint.setXfermode(null);
			canvas.restoreToCount(saveCount);
		}

	}
}
