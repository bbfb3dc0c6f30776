package com.aliyun.map.location;

/**
 * Stand-in for the Aliyun location SDK's result (com.aliyun.map.location.AliLocation): the city
 * name and the address that AliLocationManager got from Android's Geocoder.
 */
public class AliLocation {

	private final String cityInfo;
	private final String address;

	public AliLocation(String cityInfo, String address) {
		this.cityInfo = cityInfo;
		this.address = address;
	}

	public String getCityInfo() {
		return cityInfo;
	}

	public String getAddress() {
		return address;
	}
}
