/*
 * Slides a panel up over a content view and back down by stepping its translationY on a Handler
 * bound to the constructing thread's Looper. openPanel and closePanel flip opened at once and call
 * slide, which restarts slideTask. The task steps every STEP milliseconds until duration has
 * passed, then snaps to the target, hides the panel if it is closing, and calls the listener.
 * Opening, closing and touch handling do nothing until attach has set the panel.
 */
package com.fentalix.view.tools;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 从底部滑出的面板：盖在内容上，打开和关闭用duration毫秒滑动完成
 */
public class SlidingPanel {

	// 滑动时间(毫秒)
	public int duration = 300;

	// 每步间隔(毫秒)
	private static final int STEP = 16;

	private View content;

	private ViewGroup panel;

	private PanelListener listener;

	// 面板高度，-1表示使用面板自身的高度
	private int panelSize = -1;

	private boolean opened = false;

	// 按下的位置，-1表示没有按下
	private float downY = -1;

	private Handler handler = new Handler();

	private long startTime;

	private float fromY;

	private float toY;

	private Runnable slideTask = new Runnable() {
		@Override
		public void run() {
			if (panel == null) {
				return;
			}
			long passed = SystemClock.uptimeMillis() - startTime;
			if (passed < duration) {
				// Linear interpolation: opening from 600 to 0 with duration 300, a step at 150 ms
				// sets 600 + (0 − 600) × 150 / 300 = 300.
				panel.setTranslationY(fromY + (toY - fromY) * passed / duration);
				handler.postDelayed(this, STEP);
				return;
			}
			panel.setTranslationY(toY);
			if (opened) {
				if (listener != null) {
					listener.onPanelOpened(SlidingPanel.this);
				}
			} else {
				panel.setVisibility(View.GONE);
				if (listener != null) {
					listener.onPanelClosed(SlidingPanel.this);
				}
			}
		}
	};

	public SlidingPanel() {
	}

	/**
	 * 绑定内容和面板，面板先隐藏
	 */
	public void attach(View content, ViewGroup panel) {
		this.content = content;
		this.panel = panel;
		panel.setVisibility(View.GONE);
	}

	public void setPanelListener(PanelListener listener) {
		this.listener = listener;
	}

	public void setPanelSize(int size) {
		this.panelSize = size;
	}

	public void openPanel() {
		if (panel == null || opened) {
			return;
		}
		opened = true;
		panel.setVisibility(View.VISIBLE);
		slide(getPanelHeight(), 0);
	}

	public void closePanel() {
		if (panel == null || !opened) {
			return;
		}
		opened = false;
		// Starts from the current offset, so closing during an open slide reverses from where the
		// panel is.
		slide(panel.getTranslationY(), getPanelHeight());
	}

	/**
	 * 在内容的空白处向上滑动超过内容高度的1/8时打开面板
	 */
	public boolean handleTouch(MotionEvent event) {
		if (panel == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Opens once per press, because downY is reset so later moves do nothing. With content
			// 800 px tall, the finger must rise more than 100 px.
			if (downY >= 0 && !opened && downY - event.getY() > content.getHeight() / 8) {
				downY = -1;
				openPanel();
			}
			return true;
		default:
			downY = -1;
			return false;
		}
	}

	public void release() {
		handler.removeCallbacks(slideTask);
		listener = null;
		panel = null;
		content = null;
	}

	private void slide(float from, float to) {
		handler.removeCallbacks(slideTask);
		fromY = from;
		toY = to;
		startTime = SystemClock.uptimeMillis();
		panel.setTranslationY(from);
		handler.post(slideTask);
	}

	private int getPanelHeight() {
		if (panelSize > 0) {
			return panelSize;
		}
		if (panel.getHeight() > 0) {
			return panel.getHeight();
		}
		// When the panel has not been laid out yet, it is measured at most as wide as the content
		// with unbounded height, to get its natural height.
		panel.measure(View.MeasureSpec.makeMeasureSpec(content.getWidth(), View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return panel.getMeasuredHeight();
	}
}
