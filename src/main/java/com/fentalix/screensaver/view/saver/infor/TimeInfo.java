package com.fentalix.screensaver.view.saver.infor;

import java.util.Calendar;

/**
 * 时间信息：值为当前时间，状态0表示正在走时
 */
public class TimeInfo extends InfoItem {

	@Override
	public Object getValue() {
		return Calendar.getInstance();
	}
}
