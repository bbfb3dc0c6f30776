/*
 * Turns the receiver's changed flag into a module_location_changed broadcast followed by the
 * helper's callback. An unchanged location is only logged.
 */
package com.fentalix.weather.location;

import android.content.Context;
import android.content.Intent;

public class LocationChangeNotifier
{

	WeatherHelper helper;
	private Context context;

	public LocationChangeNotifier() {
	}
	LocationChangeNotifier(WeatherHelper helper , Context context) {
		this.helper = helper;
		this.context = context;
	}

	public void notifyChange(boolean changed)
     {
          LocationService.logInfo(this, "判断位置是否改变");
		
		if (changed) {
		     LocationService.logInfo(this, "位置改变");
		     
		      Intent intent=new Intent("module_location_changed");
		      context.sendBroadcast(intent);
              // The callback must first be set on the helper through setCallback, or this call
              // throws NullPointerException.
              helper.callback.onLocationUpdated();
          }
     }
}
