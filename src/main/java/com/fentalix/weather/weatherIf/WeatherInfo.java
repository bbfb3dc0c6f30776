/*
 * Unchanging snapshot of one city's weather; the temperatures and time stay the strings stored by
 * WeatherService.
 */
package com.fentalix.weather.weatherIf;

/**
 * 一个城市的天气：城市名、天气、最低和最高温度、发布时间，以及天气类型(图标帧和背景组的序号)
 */
public final class WeatherInfo {

	private String city;
	private String weather;
	private String tempLow;
	private String tempHigh;
	private String time;
	private int type;

	/**
	 * Package-private, so only classes in this package, such as WeatherService.getWeather, create
	 * instances.
	 */
	WeatherInfo(String city, String weather, String tempLow, String tempHigh, String time, int type) {
		this.city = city;
		this.weather = weather;
		this.tempLow = tempLow;
		this.tempHigh = tempHigh;
		this.time = time;
		this.type = type;
	}

	public final String getCity() {
		return city;
	}

	public final String getWeather() {
		return weather;
	}

	public final String getTempLow() {
		return tempLow;
	}

	public final String getTempHigh() {
		return tempHigh;
	}

	public final String getTime() {
		return time;
	}

	public final int getType() {
		return type;
	}
}
