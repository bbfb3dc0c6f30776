/*
 * Wraps an AliLocationManager configured for address lookups and hands each fix to a
 * LocationReceiver. The receiver resolves the fix and reports through the notifier set with
 * setNotifier. Positioning starts only on start, on clearCache, or from refreshLocation when no
 * city code is stored.
 */
package com.fentalix.weather.location;

import android.content.Context;
import android.util.Log;

import com.aliyun.map.location.AliLocationManager;

public class LocationService {

	LocationChangeNotifier notifier;
	/**
	 * City code stored before the current fix, set by refreshLocation or by the receiver and
	 * compared with the new code.
	 */
	String city;
	AliLocationManager locationManager = null;
	private LocationReceiver listener;
	Context context;

	public LocationService() {
	}
	public LocationService(Context context) {
		this.listener = new LocationReceiver(this);
		this.context=context;
		 //获取ALiLocationManager实例
        locationManager = new AliLocationManager(context.getApplicationContext());
        //设置是否需要详细地址信息
        locationManager.setNeedAddress(true);
        //注册广播接收器
        locationManager.register(context.getPackageName());
        /**
         * GPS相关设置
         */
        //是否开启GPS模块后单独定位
        locationManager.setOpenGPS(true);
        //设置GPS工作频率
        locationManager.setGPSWorkFreq(3000);
        //设置定位超时时间
        locationManager.setTimeOut(18000L);
        //设置坐标系
        locationManager.setCoorType("standard");
        //设置返回地址信息
        locationManager.setNeedAddress(true);
	}

	private void startLocating() {
        try{
         //开始定位
         locationManager.start();
        }
        catch (Exception e){
         // A failing start is only printed; getCurrentLocation is still requested.
         e.printStackTrace();
        }
        //获取当前位置
        locationManager.getCurrentLocation(listener);
	}

	/** 日志打印 */
	public static void logInfo(Object obj, String msg) {
		// Tags every message with the simple class name of obj, which must not be null.
		Log.i("screen saver", obj.getClass().getSimpleName()+"-"+msg);
	}

	public final void start(Context context) {
		startLocating();
	}

	public final void setNotifier(LocationChangeNotifier notifier) {
		this.notifier = notifier;
	}

	/** 清除已存位置并重新定位 */
	public final void clearCache(Context context) {
		// Saving a fresh LocationInfo overwrites every stored key with null before locating again.
		new LocationStore(context).saveLocation(new LocationInfo());
		startLocating();
	}

	public final void refreshLocation(Context context) {
		LocationStore locationStore = new LocationStore(context);
		LocationInfo locationInfo = locationStore.loadLocation();
		this.city = locationInfo.getCityCode();
		if ((this.city == null) || (this.city.equals("")))
			startLocating();
	}
}
