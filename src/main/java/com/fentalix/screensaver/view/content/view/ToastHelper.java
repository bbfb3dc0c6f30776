/*
 * Keeps one Toast and updates its text and duration on later calls. The context is used only the
 * first time, to create the Toast.
 */
package com.fentalix.screensaver.view.content.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 重复使用同一个 Toast 的简单弹窗
 */
public class ToastHelper {

	private Toast toast;

	public void show(Context context, String text, int duration) {
		if (toast == null) {
			toast = Toast.makeText(context, text, duration);
		} else {
			toast.setText(text);
			toast.setDuration(duration);
		}
		toast.show();
	}
}
