package com.fentalix.screensaver.view.saver.infor;

import java.util.Calendar;

/**
 * 星期信息：值为今天的日历
 */
public class WeekInfo extends InfoItem {

	@Override
	public Object getValue() {
		return Calendar.getInstance();
	}
}
