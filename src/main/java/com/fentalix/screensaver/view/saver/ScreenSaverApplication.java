/*
 * On application start it runs the base setup, creates a StartCollector with this application and
 * has WeatherManager clear its cache.
 */
package com.fentalix.screensaver.view.saver;

import com.fentalix.screensaver.view.saver.core.GlobalScreenApplication;
import com.fentalix.tool.StartCollector;
import com.fentalix.weather.facade.WeatherManager;

public class ScreenSaverApplication extends GlobalScreenApplication{

	@Override
	public void onCreate() {
		super.onCreate();
		new StartCollector(this);
		WeatherManager.getInstance(this).clearCache(this);
	}

}
