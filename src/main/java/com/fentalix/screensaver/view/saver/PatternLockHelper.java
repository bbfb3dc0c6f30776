/*
 * Builds a 3x3 grid of ImageViews inside an inflated layout and records the touched cells, in
 * order, as a string of the digits 0 to 8, each cell at most once. When the finger lifts, the
 * string is compared with the pattern from loadPattern. A match calls the listener and resets; a
 * mismatch paints the drawn cells red and shows an error text. Without loadPattern, pattern stays
 * null and lifting only ends the drawing.
 */
package com.fentalix.screensaver.view.saver;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalix.screensaver.view.content.welcome.LauncherPrefs;
import com.fentalix.tool.ResourceUtil;

/**
 * 图案锁：3x3的点阵，画出的图案(按经过的点序号0-8组成的字符串)与保存的lock_pattern相同时解锁。
 * 设置图案时不调用loadPattern：抬起时不比对，画出的图案由getDrawn读取
 */
public class PatternLockHelper implements View.OnTouchListener {
	private String pattern;
	private Context context;
	private View view;
	private TextView text;
	private LinearLayout keyboard;
	/**
	 * The cell at row r and column c is points[3r + c]. For example, row 2, column 0 is digit 6.
	 */
	private ImageView[] points = new ImageView[9];
	private StringBuilder drawn = new StringBuilder();
	private DecipherListener listener;

	public PatternLockHelper(Context context) {
		this.context = context;
		this.view = View.inflate(context, ResourceUtil.getLayout(context, "layout_pattern_keyboard"), null);
		this.text = (TextView) view.findViewById(ResourceUtil.getId(context, "pattern_keyboard_text"));
		this.keyboard = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "pattern_keyboard_keyboard"));
		for (int i = 0; i < 3; i++) {
			LinearLayout row = new LinearLayout(context);
			// Weight 1 with zero size splits the grid evenly into three rows of three cells.
			keyboard.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			for (int j = 0; j < 3; j++) {
				ImageView point = new ImageView(context);
				point.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				row.addView(point, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
				points[i * 3 + j] = point;
			}
		}
		keyboard.setOnTouchListener(this);
		reset();
	}

	/**
	 * 每次显示前读取保存的图案
	 */
	public void loadPattern() {
		pattern = LauncherPrefs.getInstance(context).getString("lock_pattern");
	}

	public void setListener(DecipherListener listener) {
		this.listener = listener;
	}

	public View getView() {
		return this.view;
	}

	public String getDrawn() {
		return drawn.toString();
	}

	public void release() {
		this.listener = null;
		this.view = null;
		this.context = null;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Falls through to ACTION_MOVE, so the cell first pressed is recorded too.
			reset();
			// 按下的点也记录
		case MotionEvent.ACTION_MOVE:
			// 手指所在的格子
			int column = (int) (event.getX() * 3 / v.getWidth());
			// Example: on a grid 900 pixels wide, x = 450 gives 450 * 3 / 900 = 1.5, cast to
			// column 1. Rows come the same way from y and the height.
			int row = (int) (event.getY() * 3 / v.getHeight());
			if (column >= 0 && column < 3 && row >= 0 && row < 3) {
				char index = (char) ('0' + row * 3 + column);
				// A cell already in the string is not added again, so passing back over it changes
				// nothing.
				if (drawn.indexOf(String.valueOf(index)) < 0) {
					drawn.append(index);
					points[row * 3 + column].setImageResource(ResourceUtil.getDrawable(context, "lock_pattern_btn_touch"));
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (pattern == null) {
				return true;
			}
			if (drawn.toString().equals(pattern)) {
				if (listener != null) {
					listener.onDeciphering();
				}
				// Resetting clears the drawing. After a mismatch, the red drawing stays until the
				// next ACTION_DOWN.
				reset();
			} else {
				// 错误：已画的点变红
				for (int i = 0; i < drawn.length(); i++) {
					points[drawn.charAt(i) - '0'].setImageResource(ResourceUtil.getDrawable(context, "lock_pattern_point_area_red"));
				}
				text.setText("图案错误，请重试！");
			}
			return true;
		}
		// Other actions, such as ACTION_CANCEL, are not consumed.
		return false;
	}

	private void reset() {
		drawn.setLength(0);
		for (int i = 0; i < points.length; i++) {
			points[i].setImageResource(ResourceUtil.getDrawable(context, "lock_pattern_btn_derault"));
		}
		text.setText("请绘制解锁图案");
	}
}
