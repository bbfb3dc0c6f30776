package com.fentalix.weather.location;

import android.content.Context;
import android.content.Intent;

public class LocationChangeNotifier
{

	WeatherHelper manager;
	private Context context;

	public LocationChangeNotifier() {
	}
	LocationChangeNotifier(WeatherHelper manager , Context context) {
		this.manager = manager;
		this.context = context;
	}

	public void notifyChange(boolean changed)
     {
          LocationService.logInfo(this, "判断位置是否改变");
		
		if (changed) {
		     LocationService.logInfo(this, "位置改变");
		     
		      Intent intent=new Intent("module_location_changed");
		      context.sendBroadcast(intent);
              manager.callback.onLocationUpdated();
          }
     }
}
