/*
 * Shows the current month and day as zero-padded "MM月DD日" text, read from the system calendar.
 */
package com.fentalix.screensaver.view.saver.base.datetime;

import android.content.Context;
import android.widget.TextView;

import com.fentalix.screensaver.view.saver.infor.InformationCenter;

import java.util.Calendar;

/**
 * 显示月日
 * 
 * 
 */
public class MonthDayModule extends DateModule {

	public MonthDayModule(Context context) {
		super(context);
	}

	/**
	 * 更新日期
	 */
	@Override
	public final void updateText() {
		InformationCenter.getDateInfo();
		TextView textView = getTextView();
		// Calendar.MONTH counts from 0, hence the +1; 5 March becomes "03月05日" after padding.
		String month = Integer.toString(Calendar.getInstance().get(Calendar.MONTH) + 1);

		// 不足显示补零
		if (1 == month.length()) {
			month = "0" + month;
		}

		String day = Integer.toString(Calendar.getInstance().get(Calendar.DATE));
		if (1 == day.length()) {
			day = "0" + day;
		}
		textView.setText(month + "月" + day + "日");
	}
}
