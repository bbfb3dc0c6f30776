/*
 * A Gallery that turns any fling into a single one-item step.
 */
package com.fentalix.view.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 每次滑动只翻一页的 Gallery
 */
public class OneTimeGallery extends Gallery {

	public OneTimeGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// 向右滑看上一页，向左滑看下一页
		if (e1 != null && e2 != null) {
			// Reusing the d-pad key handling moves the selection by exactly one item, and
			// returning true stops the normal fling scroll.
			onKeyDown(e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		return true;
	}
}
