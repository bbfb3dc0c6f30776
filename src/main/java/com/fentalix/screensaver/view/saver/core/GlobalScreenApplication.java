package com.fentalix.screensaver.view.saver.core;

import android.app.Application;

import com.fentalix.weather.facade.WeatherManager;

/**
 * 应用基类：启动时初始化资源、入口与积分
 */
public class GlobalScreenApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		WeatherManager.initialize(this);
	}
}
