/*
 * Fetches weather XML for a city code on a background thread and saves it in the "weather"
 * preferences, which getWeather turns back into a WeatherInfo. update cancels any running fetch
 * and starts a new one. A run saves only if it found a weather tag and is still the current task;
 * it then posts a weather update to InformationCenter on the main thread. update, reset and
 * cancelUpdate share the same lock, so a cancelled or replaced fetch never commits.
 */
package com.fentalix.weather.weatherIf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import com.fentalix.screensaver.assembly.AssemblyUrls;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.tool.ResourceUtil;
import com.fentalix.weather.location.LocationService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;

/**
 * 天气服务：按城市代码(城市库的 PosID)从服务器取天气，存在 "weather" 里，供模块读取
 */
public class WeatherService {

	private static final String WEATHER_URL = AssemblyUrls.SERVER + "/weather.xml?cityid=";

	private Context context;
	private SharedPreferences preferences;
	// 正在取天气的线程
	private Thread task;

	public WeatherService(Context context) {
		this.context = context;
		this.preferences = context.getSharedPreferences("weather", Context.MODE_PRIVATE);
	}

	/**
	 * 取一个城市的天气；没有城市代码时不取
	 */
	public final synchronized void update(final String cityCode) {
		if ((cityCode == null) || (cityCode.equals(""))) {
			return;
		}
		cancelUpdate();
		task = new Thread() {
			@Override
			public void run() {
				// Passes the thread itself so load can later check that it is still the current
				// task.
				load(cityCode, this);
			}
		};
		task.start();
	}

	private void load(String cityCode, Thread self) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(WEATHER_URL + URLEncoder.encode(cityCode, "utf-8")).openConnection();
			// Connecting and reading each give up after 15 seconds, ending in the catch block.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			SharedPreferences.Editor editor = preferences.edit();
			boolean found = false;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// If several weather tags appear, the last one's values win, since each overwrites
				// the same keys.
				if (event == XmlPullParser.START_TAG && "weather".equals(parser.getName())) {
					editor.putString("city", parser.getAttributeValue(null, "city"));
					editor.putString("weather", parser.getAttributeValue(null, "weather"));
					editor.putString("temp_l", parser.getAttributeValue(null, "temp_l"));
					editor.putString("temp_h", parser.getAttributeValue(null, "temp_h"));
					editor.putString("time", parser.getAttributeValue(null, "time"));
					// A missing or non-numeric type throws, and the whole result is dropped
					// through the catch block.
					editor.putInt("type", Integer.parseInt(parser.getAttributeValue(null, "type")));
					found = true;
				}
			}
			in.close();
			synchronized (this) {
				// 已取消或换了城市，丢掉这次的结果
				if (!found || task != self) {
					return;
				}
				editor.commit();
				task = null;
			}
			LocationService.logInfo(this, context.getString(ResourceUtil.getStringId(context, "weather_weather_success")) + cityCode);
			// 通知关心天气的模块
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					InformationCenter.getInstance().update(InformationCenter.Concern.WEATHER);
				}
			});
		} catch (Exception e) {
			LocationService.logInfo(this, context.getString(ResourceUtil.getStringId(context, "weather_weather_error")) + cityCode + " " + e);
		}
	}

	/**
	 * 换城市前清掉旧城市的天气
	 */
	public final synchronized void reset() {
		cancelUpdate();
		// With "city" gone, getWeather returns null until the next successful fetch.
		preferences.edit().clear().commit();
	}

	/**
	 * 停止正在进行的更新
	 */
	public final synchronized void cancelUpdate() {
		if (task != null) {
			task.interrupt();
			task = null;
		}
	}

	/**
	 * 存下的天气；还没有时为 null
	 */
	public final WeatherInfo getWeather(Context context) {
		SharedPreferences weather = context.getSharedPreferences("weather", Context.MODE_PRIVATE);
		// Reads the preferences through the given context without taking the lock; the "city" key
		// marks a saved result.
		if (!weather.contains("city")) {
			return null;
		}
		return new WeatherInfo(weather.getString("city", null), weather.getString("weather", null),
				weather.getString("temp_l", null), weather.getString("temp_h", null),
				weather.getString("time", null), weather.getInt("type", 0));
	}
}
