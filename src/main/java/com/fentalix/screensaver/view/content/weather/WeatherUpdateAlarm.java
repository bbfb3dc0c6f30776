package com.fentalix.screensaver.view.content.weather;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The constructor builds a PendingIntent and fetches the alarm service, but it registers no alarm
 * with either.
 */
public class WeatherUpdateAlarm {

	public WeatherUpdateAlarm() {

	}

	public WeatherUpdateAlarm(Context context) {
		Intent intent = new Intent("define_weather_updatetime_action_on");
		PendingIntent.getBroadcast(context, 0, intent, 0);
		context.getSystemService(Context.ALARM_SERVICE);
	}

}
