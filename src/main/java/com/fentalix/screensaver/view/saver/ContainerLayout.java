/*
 * A RelativeLayout that listens to its own touches and returns true for each one, so touches its
 * children don't take end here instead of reaching views beneath.
 */
package com.fentalix.screensaver.view.saver;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class ContainerLayout extends RelativeLayout implements View.OnTouchListener {

	public ContainerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
