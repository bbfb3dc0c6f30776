/*
 * A four-digit keypad view: after inflation it finds the four display boxes and builds the twelve
 * keys in code, three per row. Each click is routed by the key's tag: a digit appends to the
 * buffer, delete removes the last digit, and submit hands over whatever has been typed. The buffer
 * is cleared before the listener is called, so the boxes are already empty when onComplete or
 * onSubmit runs.
 */
package com.fentalix.screensaver.view.tools;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalix.tool.ResourceUtil;

/**
 * 四位数字密码键盘：上面四个输入框，下面数字键、确定键和删除键
 */
public class PasswordKeyboard extends LinearLayout implements View.OnClickListener {

	// 密码位数
	private static final int LENGTH = 4;

	// 键盘上的按键，按行排列
	private static final String[] KEYS = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "确定", "0", "删除" };

	/**
	 * One box per digit; a box shows either a dot or nothing, never the digit itself.
	 */
	private TextView[] boxes = new TextView[LENGTH];

	private StringBuilder input = new StringBuilder();

	private Button submitKey;

	private PasswordInputListener listener;

	public PasswordKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Context context = getContext();
		for (int i = 0; i < LENGTH; i++) {
			// Box ids run from password_keyboard_edit_1 to password_keyboard_edit_4, so the layout
			// XML must define all four.
			boxes[i] = (TextView) findViewById(ResourceUtil.getId(context, "password_keyboard_edit_" + (i + 1)));
		}
		// 按键每行三个
		LinearLayout keyboard = (LinearLayout) findViewById(ResourceUtil.getId(context, "password_keyboard_keyboard"));
		LinearLayout row = null;
		for (int i = 0; i < KEYS.length; i++) {
			// Twelve keys at three per row give four rows; i = 0, 3, 6 and 9 each start a new row,
			// so row is set before the first key is added.
			if (i % 3 == 0) {
				row = new LinearLayout(context);
				keyboard.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			Button key = new Button(context);
			key.setText(KEYS[i]);
			// The label doubles as the tag that onClick compares against KEYS.
			key.setTag(KEYS[i]);
			key.setGravity(Gravity.CENTER);
			key.setBackgroundResource(ResourceUtil.getDrawable(context, "password_kb_key_bg"));
			key.setTextColor(Color.WHITE);
			key.setOnClickListener(this);
			// Width 0 with weight 1 splits each row evenly among its three keys.
			row.addView(key, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			if (i == 9) {
				submitKey = key;
			}
		}
	}

	public void setPasswordListener(PasswordInputListener listener) {
		this.listener = listener;
	}

	public void setSubmitVisible(boolean visible) {
		// INVISIBLE keeps the key's space, so the other keys don't shift. This works only after
		// onFinishInflate has set submitKey.
		submitKey.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		String key = (String) v.getTag();
		if (key.equals(KEYS[9])) {
			String password = input.toString();
			// Submit sends whatever has been typed, from zero to three digits, and the buffer is
			// cleared first.
			clear();
			if (listener != null) {
				listener.onSubmit(password);
			}
		} else if (key.equals(KEYS[11])) {
			// Delete on an empty buffer does nothing.
			if (input.length() > 0) {
				input.deleteCharAt(input.length() - 1);
				showInput();
			}
		} else if (input.length() < LENGTH) {
			input.append(key);
			showInput();
			// 输满四位，清空后交给监听者
			if (input.length() == LENGTH) {
				// Example: after 1, 2 and 3, a press on 7 gives "1237", which is copied out before
				// clear empties the buffer.
				String password = input.toString();
				clear();
				if (listener != null) {
					listener.onComplete(password);
				}
			}
		}
	}

	private void clear() {
		input.setLength(0);
		showInput();
	}

	// 已输入的位显示圆点
	private void showInput() {
		for (int i = 0; i < LENGTH; i++) {
			boxes[i].setText(i < input.length() ? "●" : "");
		}
	}
}
