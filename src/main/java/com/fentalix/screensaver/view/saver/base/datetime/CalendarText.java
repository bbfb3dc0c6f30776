package com.fentalix.screensaver.view.saver.base.datetime;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

import java.util.Calendar;

/**
 * 农历日期文字，如"正月初一"、"闰二月十五"
 */
public class CalendarText {

	private static final String[] MONTHS = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };

	private static final String[] DIGITS = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };

	private static final String[] TENS = { "初", "十", "廿" };

	private final String text;

	public CalendarText(Calendar calendar) {
		// 按所给日历的时区换算成农历
		ChineseCalendar lunar = new ChineseCalendar(TimeZone.getTimeZone(calendar.getTimeZone().getID()), ULocale.CHINA);
		lunar.setTimeInMillis(calendar.getTimeInMillis());
		int month = lunar.get(ChineseCalendar.MONTH);
		int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		String leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
		text = leap + MONTHS[month] + "月" + dayText(day);
	}

	// 初一…初十、十一…二十、廿一…三十
	private static String dayText(int day) {
		if (day == 10) {
			return "初十";
		}
		if (day == 20) {
			return "二十";
		}
		if (day == 30) {
			return "三十";
		}
		return TENS[day / 10] + DIGITS[day % 10 - 1];
	}

	@Override
	public String toString() {
		return text;
	}
}
