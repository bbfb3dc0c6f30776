/*
 * Checks the lunar month-and-day text CalendarText builds from a Gregorian date, fixed to the
 * Shanghai zone at noon so no case sits near a day edge.
 */
package com.fentalix.screensaver.view.saver.base.datetime;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CalendarTextTest {

	/**
	 * clear resets every field, milliseconds included, before setting; month is given 1-based and
	 * turned into Calendar's 0-based month.
	 */
	private static String lunar(String zone, int year, int month, int day, int hour) {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(zone));
		calendar.clear();
		calendar.set(year, month - 1, day, hour, 0);
		return new CalendarText(calendar).toString();
	}

	@Test
	public void monthNamesDayNamesAndLeapMonths() {
		// The cases cover New Year's day and the eve before it, a leap month, the eleventh month,
		// a mid-month day and a day in the twenties.
		assertEquals("正月初一", lunar("Asia/Shanghai", 2024, 2, 10, 12));
		assertEquals("腊月三十", lunar("Asia/Shanghai", 2024, 2, 9, 12));
		assertEquals("闰二月初十", lunar("Asia/Shanghai", 2023, 3, 31, 12));
		assertEquals("冬月二十", lunar("Asia/Shanghai", 2024, 1, 1, 12));
		assertEquals("八月十五", lunar("Asia/Shanghai", 2024, 9, 17, 12));
		assertEquals("九月廿一", lunar("Asia/Shanghai", 2024, 10, 23, 12));
	}
}
