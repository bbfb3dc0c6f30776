/*
 * Shows the weekday name in Chinese, taken from the week info's calendar and rewritten on each
 * tick.
 */
package com.fentalix.screensaver.view.saver.base.datetime;

import android.content.Context;
import android.widget.TextView;

import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.InformationCenter.Concern;
import com.fentalix.screensaver.view.saver.infor.WeekInfo;

import java.util.Calendar;

/**
 * 显示星期
 * 
 * 
 */
public class WeekModule extends DateModule {

	public WeekModule(Context context) {
		super(context);
		// Replaces the DATE concern set by DateModule with WEEK; the first text was already drawn
		// by the DateModule constructor before this line.
		this.setConcern(InformationCenter.Concern.WEEK);
	}

	@Override
	public final void updateText() {
		WeekInfo info = InformationCenter.getWeekInfo();
		TextView textView = getTextView();
		String week = null;
		int day = ((Calendar) info.getValue()).get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK yields SUNDAY through SATURDAY, and all seven are matched here, so week is
		// set for any valid day.
		switch (day) {
		case Calendar.MONDAY:
			week = "星期一";
			break;
		case Calendar.TUESDAY:
			week = "星期二";
			break;
		case Calendar.WEDNESDAY:
			week = "星期三";
			break;
		case Calendar.THURSDAY:
			week = "星期四";
			break;
		case Calendar.FRIDAY:
			week = "星期五";
			break;
		case Calendar.SATURDAY:
			week = "星期六";
			break;
		case Calendar.SUNDAY:
			week = "星期日";
			break;
		}

		textView.setText(week);
	}

}
