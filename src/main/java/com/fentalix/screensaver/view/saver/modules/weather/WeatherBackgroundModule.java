package com.fentalix.screensaver.view.saver.modules.weather;

import android.content.Context;

import com.fentalix.screensaver.view.saver.base.ModuleLoader;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.weather.facade.WeatherManager;
import com.fentalix.weather.weatherIf.WeatherInfo;

/**
 * 天气背景区块：载入主题中与天气类型同名的区块文件 weather_bg/类型.xml，天气变化时换成新的
 */
public class WeatherBackgroundModule extends ModuleLoader {

	private Context context;

	public WeatherBackgroundModule(Context context) {
		super(context);
		this.context = context;
		this.setConcern(InformationCenter.Concern.WEATHER);
		choosePath();
	}

	@Override
	public final void onTick() {
		choosePath();
		super.onTick();
	}

	// 还没有天气时不载入
	private void choosePath() {
		WeatherInfo info = WeatherManager.getInstance(context).getWeatherIf(context);
		setPath(info == null ? null : "weather_bg/" + info.getType() + ".xml");
	}

}
