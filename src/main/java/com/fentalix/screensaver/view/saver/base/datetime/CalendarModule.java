/*
 * Shows the date info's calendar as formatted by CalendarText, rebuilt on each tick through
 * DateModule.
 */
package com.fentalix.screensaver.view.saver.base.datetime;

import android.content.Context;
import android.widget.TextView;

import com.fentalix.screensaver.view.saver.infor.InformationCenter;

import java.util.Calendar;

/**
 * 显示日历文字
 * 
 * 
 */
public class CalendarModule extends DateModule {

	public CalendarModule(Context context) {
		super(context);
	}

	/**
	 * 更新日期
	 */
	@Override
	public final void updateText() {
		Calendar calendar = (Calendar) InformationCenter.getDateInfo().getValue();
		// A fresh CalendarText is built on every update, so the text follows the latest date
		// value.
		CalendarText text = new CalendarText(calendar);
		TextView textView = getTextView();
		textView.setText(text.toString());
	}

}
