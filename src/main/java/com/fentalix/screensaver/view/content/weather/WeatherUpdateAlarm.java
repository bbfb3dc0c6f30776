package com.fentalix.screensaver.view.content.weather;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Sets a repeating alarm that broadcasts "define_weather_updatetime_action_on" every hour; the
 * weather manager refreshes the weather when it receives it.
 */
public class WeatherUpdateAlarm {

	public WeatherUpdateAlarm() {

	}

	public WeatherUpdateAlarm(Context context) {
		Intent intent = new Intent("define_weather_updatetime_action_on");
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR,
				AlarmManager.INTERVAL_HOUR, operation);
	}

}
