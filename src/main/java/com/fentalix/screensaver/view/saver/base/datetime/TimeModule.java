/*
 * Shows the time info's calendar as zero-padded 24-hour "HH:mm", refreshed on every tick through
 * TimedModule.
 */
package com.fentalix.screensaver.view.saver.base.datetime;

import android.content.Context;
import android.widget.TextView;

import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.TimeInfo;

import java.util.Calendar;

/**
 * 显示时间
 * 
 * 
 */
public class TimeModule extends TimedModule {

	public TimeModule(Context context) {
		super(context);
	}

	@Override
	public final void updateTime() {
		TimeInfo info = InformationCenter.getTimeInfo();
		TextView textView = getTextView();
		// 获得小时
		Calendar calendar = (Calendar) info.getValue();
		// HOUR_OF_DAY runs 0–23, so 7:05 pm becomes "19:05" and 7:05 am becomes "07:05" after
		// padding.
		String clockHour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
		String clockMinute = Integer.toString(calendar.get(Calendar.MINUTE));
		// 补零
		if (1 == clockHour.length()) {
			clockHour = "0" + clockHour;
		}
		if (1 == clockMinute.length()) {
			clockMinute = "0" + clockMinute;
		}

		textView.setText(clockHour + ":" + clockMinute);
	}

}
