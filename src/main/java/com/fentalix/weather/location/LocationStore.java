/*
 * Persists a LocationInfo in the private location preferences file, one string key per field.
 * saveLocation writes all eight keys synchronously with commit, so a partly filled object clears
 * the fields it leaves null.
 */
package com.fentalix.weather.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class LocationStore {
	private SharedPreferences preferences;

	public LocationStore() {
	}

	public LocationStore(Context context) {
		this.preferences = context.getApplicationContext().getSharedPreferences(
				"location", Context.MODE_PRIVATE);
	}

	

	public static void logError(Object obj, String msg) {
		// Error counterpart of LocationService.logInfo, using the same tag with a double dash
		// separator.
		Log.e(
				"screen saver",
				obj.getClass().getSimpleName() + "--" + msg);
	}

	/** 内存获取位置信息 */
	public final LocationInfo loadLocation() {
		LocationInfo location = new LocationInfo();
		// Missing keys come back null. A key stored with a non-string type makes getString throw
		// ClassCastException; the catch prints it and returns the object with that field and all
		// later ones still null. The no-argument constructor's null preferences end the same way.
		try {
			location.setCountry(this.preferences.getString("Country", null));
			location.setProvince(this.preferences.getString("Province", null));
			location.setCity(this.preferences.getString("City", null));
			location.setDistrict(this.preferences.getString("District", null));
			location.setLocationIf(this.preferences.getString("LocationIf", null));
			location.setCityCode(this.preferences.getString("CityCode", null));
			location.setValidateTime(this.preferences.getString(
					"ValidateTime", null));
			location.setCurrentTime(this.preferences.getString("CurrentTime",
					null));
			LocationService.logInfo(this, "getLocationMemory");

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return location;
	}

	/** 内存存储位置信息 */
	public final void saveLocation(LocationInfo locationinfo) {
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putString("Country", locationinfo.getCountry());
		editor.putString("Province", locationinfo.getProvince());
		editor.putString("City", locationinfo.getCity());
		editor.putString("District", locationinfo.getDistrict());
		editor.putString("LocationIf", locationinfo.getLocationIf());
		editor.putString("CityCode", locationinfo.getCityCode());
		editor.putString("ValidateTime", locationinfo.getValidateTime());
		editor.putString("CurrentTime", locationinfo.getCurrentTime());
		editor.commit();
		LocationService.logInfo(this, "setLocationMemory");
	}
}
