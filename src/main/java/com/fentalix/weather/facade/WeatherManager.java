/*
 * Process-wide entry point for weather data. getInstance builds one instance that connects a
 * WeatherHelper for location to a WeatherService for weather. Location updates flow through
 * WeatherCallback into a weather update, and a broadcast with action
 * "define_weather_updatetime_action_on" triggers refreshWeather. Most methods hand off to the
 * helper or the service, while the static initialize sets up three other components.
 */
package com.fentalix.weather.facade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fentalix.controler.tools.entry.EntryManager;
import com.fentalix.da.wrapper.PointManager;
import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.screensaver.view.content.weather.WeatherUpdateAlarm;
import com.fentalix.weather.location.LocationInfo;
import com.fentalix.weather.location.WeatherHelper;
import com.fentalix.weather.weatherIf.WeatherInfo;
import com.fentalix.weather.weatherIf.WeatherService;

import java.util.List;

public class WeatherManager {

	private static WeatherManager instance;
	WeatherHelper helper;
	WeatherService weatherIf;

	public static WeatherManager getInstance(Context context) {
		if(instance == null) {
			// The application context is used, so the long-lived instance does not keep the
			// caller's context.
			instance = new WeatherManager(context.getApplicationContext());
		}
		return instance;
	}
	
	
	/**
	 * Leaves helper and weatherIf null; only the private constructor that getInstance uses sets
	 * them.
	 */
	public WeatherManager() {
	}
	
	private WeatherManager(Context context) {
		helper = new WeatherHelper(context);
        weatherIf = new WeatherService(context);
		helper.setCallback(new WeatherCallback(this, context));
		// 定时更新天气
		new WeatherUpdateAlarm(context);
		// Each time the broadcast arrives, the weather is refreshed for the current location.
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				refreshWeather(context);
			}
		}, new IntentFilter("define_weather_updatetime_action_on"));
	}
	
	/**
	 * A null or empty city code clears the location cache instead of requesting an update.
	 */
	public final void refreshWeather(Context context) {
		String cityCode = helper.getLocation().getCityCode();
        if (cityCode != null && !cityCode.equals("")) {
        	weatherIf.update(helper.getLocation().getCityCode());
        } else if (cityCode == null || cityCode.equals("")) {
        	clearCache(context);
        }
	}
	
	public final void refreshCache(Context context) {
		helper.getLocationService().refreshLocation(context);
	}
	
	public final void clearCache(Context context) {
		helper.getLocationService().clearCache(context);
	}
	
	public final void cancelUpdate() {
		weatherIf.cancelUpdate();
	}
	
	public final WeatherInfo getWeatherIf(Context context) {
		return weatherIf.getWeather(context);
	}
	
	/**
	 * Saves the chosen city as the stored location before the service is reset and updated with
	 * the new code.
	 */
	public final void saveCity(String cityName, String cityCode) {
		LocationInfo info = new LocationInfo();
		info.setCity(cityName);
		info.setCityCode(cityCode);
		helper.getLocationStore().saveLocation(info);
		weatherIf.reset();
		weatherIf.update(cityCode);
	}
	
	/** 
	 *  区域ID用于查询天气
	 */
	public final String getCityId(String cityName) {
		return helper.getCityId(cityName);
	}
	
	public final List getCityList() {
		return helper.getCities();
	}
	
	public final LocationInfo getCurrentLocation() {
		return helper.getLocation();
	}

	/**
	 * Does not depend on the instance. Exceptions from the first two calls reach the caller, while
	 * any exception from the third is only logged.
	 */
	public static void initialize(Context context) {
		BackgroundLoader.getInstance(context).load();
		EntryManager.getInstance(context).init();
		try {
			PointManager.getInstance(context).init();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
