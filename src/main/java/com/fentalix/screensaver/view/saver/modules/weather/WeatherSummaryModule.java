/*
 * Shows the stored weather as one text line, rebuilt from WeatherManager at construction, on show
 * and on every tick, so the module keeps no weather state of its own. For example, city Paris,
 * weather Sunny, low 3 and high 9 give "Paris Sunny 3~9℃"; the temperatures are stored strings
 * joined as they are.
 */
package com.fentalix.screensaver.view.saver.modules.weather;

import android.content.Context;

import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.text.BaseTextView;
import com.fentalix.weather.facade.WeatherManager;
import com.fentalix.weather.weatherIf.WeatherInfo;

/**
 * 一行天气：城市 天气 最低~最高℃
 */
public class WeatherSummaryModule extends BaseTextView {

	public WeatherSummaryModule(Context context) {
		super(context);
		this.setConcern(InformationCenter.Concern.WEATHER);
		showWeather();
	}

	@Override
	public final void onShow() {
		showWeather();
	}

	@Override
	public final void onTick() {
		showWeather();
	}

	private void showWeather() {
		WeatherInfo info = WeatherManager.getInstance(getContext()).getWeatherIf(getContext());
		// 还没有天气时为空
		getTextView().setText(info == null ? "" : info.getCity() + " " + info.getWeather() + " "
				+ info.getTempLow() + "~" + info.getTempHigh() + "℃");
	}

}
