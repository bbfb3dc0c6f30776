/*
 * A radio button that uses the settings radio image once one has been set.
 */
package com.fentalix.view.tools.settings.view;

import android.content.Context;
import android.widget.RadioButton;

/**
 * 设置对话框中的单选按钮，使用设置界面的单选图片
 */
public class SettingsRadioButton extends RadioButton {

	public SettingsRadioButton(Context context) {
		super(context);
		// 0 means SettingsStyle has no image yet, so the platform default stays.
		if (SettingsStyle.radioButtonDrawable != 0) {
			setButtonDrawable(SettingsStyle.radioButtonDrawable);
		}
	}
}
