package com.aliyun.map.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

/**
 * Stand-in for the Aliyun location SDK (com.aliyun.map.location.AliLocationManager), which no
 * package registry serves. It hands on to Android: the last known position of LocationManager's
 * providers (GPS first when setOpenGPS(true)), turned into a city and an address by Geocoder.
 */
public class AliLocationManager {

	private final Context context;
	private boolean needAddress;
	private boolean openGPS;
	private boolean started;

	public AliLocationManager(Context context) {
		this.context = context;
	}

	public void setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void register(String packageName) {
	}

	public void setOpenGPS(boolean openGPS) {
		this.openGPS = openGPS;
	}

	public void setGPSWorkFreq(long freq) {
	}

	public void setTimeOut(long timeOut) {
	}

	public void setCoorType(String type) {
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	/** Reports the current city to the listener; a null location when there is no position. */
	public boolean getCurrentLocation(IAliLocationListener listener) {
		AliLocation result = null;
		Location location = lastLocation();
		if (started && location != null) {
			String city = "";
			String address = "";
			try {
				List<Address> list = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (list != null && !list.isEmpty()) {
					Address a = list.get(0);
					city = a.getLocality() != null ? a.getLocality() : "";
					if (needAddress && a.getMaxAddressLineIndex() >= 0) {
						address = a.getAddressLine(0);
					}
				}
			} catch (Exception e) {
			}
			result = new AliLocation(city, address);
		}
		listener.onReceive(result);
		return result != null;
	}

	private Location lastLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		String[] providers = openGPS ? new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }
				: new String[] { LocationManager.NETWORK_PROVIDER };
		for (String provider : providers) {
			try {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					return location;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}
}
