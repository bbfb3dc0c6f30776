/*
 * On each location update, asks the weather service to update for the city code of the stored
 * location, reaching both through the manager's package-private fields.
 */
package com.fentalix.weather.facade;

import android.content.Context;

import com.fentalix.weather.location.LocationCallback;

final class WeatherCallback implements LocationCallback {
	
	private WeatherManager manager;
	private final Context context;
	
	WeatherCallback(WeatherManager weatherManager, Context context) {
		this.manager = weatherManager;
		this.context = context;
	}
	
	@Override
	public final void onLocationUpdated() {
		manager.weatherIf.update(manager.helper.getLocationStore().loadLocation().getCityCode());
	}

}
