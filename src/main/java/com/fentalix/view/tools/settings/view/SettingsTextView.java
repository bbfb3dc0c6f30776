/*
 * Explanation text for settings dialogs, styled from SettingsStyle once that has been filled.
 */
package com.fentalix.view.tools.settings.view;

import android.content.Context;
import android.widget.TextView;

/**
 * 设置对话框中的说明文字，使用设置界面的字号与颜色
 */
public class SettingsTextView extends TextView {

	public SettingsTextView(Context context) {
		super(context);
		// An unset size or color leaves the TextView default; the enabled title color is used.
		if (SettingsStyle.summaryTextSize > 0) {
			setTextSize(SettingsStyle.summaryTextSize);
		}
		if (SettingsStyle.titleTextColors != null) {
			setTextColor(SettingsStyle.titleTextColors[0]);
		}
	}
}
