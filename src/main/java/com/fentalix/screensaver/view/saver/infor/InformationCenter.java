package com.fentalix.screensaver.view.saver.infor;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 信息中心：收集时间、日期、星期、电池、闹钟和网络信息，变化时通知关心该事件的监听者
 */
public final class InformationCenter {

	// 监听者所关心的事件
	public enum Concern {
		NULL, TIME, DATE, WEEK, BATTERY, AlARM, WIFIGPRS, WEATHER
	}

	private static InformationCenter instance;

	private static final TimeInfo timeInfo = new TimeInfo();

	private static final TimeInfo dateInfo = new TimeInfo();

	private static final WeekInfo weekInfo = new WeekInfo();

	private static final InfoItem alarmInfo = new InfoItem();

	private static final InfoItem networkInfo = new InfoItem();

	private final ArrayList listeners = new ArrayList();

	private Context context;

	// 电池状态和电量(百分比)
	private int batteryStatus = BatteryManager.BATTERY_STATUS_UNKNOWN;

	private Integer batteryLevel = Integer.valueOf(100);

	// 上次通知时的日期
	private int lastDay = -1;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
				readBattery(intent);
				update(Concern.BATTERY);
			} else if (Intent.ACTION_TIME_TICK.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)
					|| Intent.ACTION_TIMEZONE_CHANGED.equals(action) || Intent.ACTION_DATE_CHANGED.equals(action)) {
				tickTime();
			} else if (AlarmManager.ACTION_NEXT_ALARM_CLOCK_CHANGED.equals(action)) {
				readAlarm();
				update(Concern.AlARM);
			} else {
				readNetwork();
				update(Concern.WIFIGPRS);
			}
		}
	};

	private InformationCenter() {
		timeInfo.setState(1);
	}

	public static synchronized InformationCenter getInstance() {
		if (instance == null) {
			instance = new InformationCenter();
		}
		return instance;
	}

	public static TimeInfo getTimeInfo() {
		return timeInfo;
	}

	public static TimeInfo getDateInfo() {
		return dateInfo;
	}

	public static WeekInfo getWeekInfo() {
		return weekInfo;
	}

	public static InfoItem getAlarmInfo() {
		return alarmInfo;
	}

	public static InfoItem getNetworkInfo() {
		return networkInfo;
	}

	public int getBatteryStatus() {
		return batteryStatus;
	}

	public Object getBatteryLevel() {
		return batteryLevel;
	}

	/**
	 * 开始收集信息
	 */
	public void start(Context ctx) {
		if (context == ctx.getApplicationContext()) {
			return;
		}
		context = ctx.getApplicationContext();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction(AlarmManager.ACTION_NEXT_ALARM_CLOCK_CHANGED);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		Intent battery = context.registerReceiver(receiver, filter);
		if (battery != null) {
			readBattery(battery);
		}
		lastDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		readAlarm();
		readNetwork();
		timeInfo.setState(0);
	}

	/**
	 * 停止收集信息
	 */
	public void stop() {
		timeInfo.setState(1);
		if (context != null) {
			context.unregisterReceiver(receiver);
			context = null;
		}
	}

	public void addListener(InformationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(InformationListener listener) {
		listeners.remove(listener);
	}

	/**
	 * 界面显示，通知所有监听者
	 */
	public void show() {
		Object[] array = listeners.toArray();
		for (int i = 0; i < array.length; i++) {
			((InformationListener) array[i]).onShow();
		}
	}

	/**
	 * 某类信息变化，通知关心它的监听者
	 */
	public void update(Concern concern) {
		Object[] array = listeners.toArray();
		for (int i = 0; i < array.length; i++) {
			InformationListener listener = (InformationListener) array[i];
			if (listener.getConcern() == concern && listeners.contains(listener)) {
				listener.onTick();
			}
		}
	}

	// 每分钟走时，跨天时更新日期和星期
	private void tickTime() {
		update(Concern.TIME);
		int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		if (day != lastDay) {
			lastDay = day;
			update(Concern.DATE);
			update(Concern.WEEK);
		}
	}

	private void readBattery(Intent intent) {
		batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		if (level >= 0 && scale > 0) {
			batteryLevel = Integer.valueOf(level * 100 / scale);
		}
	}

	// 下一个闹钟的文字，没有则为空串
	private void readAlarm() {
		String text = Settings.System.getString(context.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED);
		if (text == null || text.trim().length() == 0) {
			AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			AlarmManager.AlarmClockInfo next = manager == null ? null : manager.getNextAlarmClock();
			text = next == null ? "" : DateFormat.format("E kk:mm", next.getTriggerTime()).toString();
		}
		alarmInfo.setTexts(text);
	}

	// 网络状态：0 无网络，1 移动网络(值为信号等级0-4)，2 wifi(值为RSSI)，3 飞行模式
	private void readNetwork() {
		int state = 0;
		int value = 0;
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
			state = 3;
		} else if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				state = 2;
				WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				value = wifi.getConnectionInfo().getRssi();
			} else {
				state = 1;
				TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				SignalStrength strength = telephony == null ? null : telephony.getSignalStrength();
				value = strength == null ? 0 : strength.getLevel();
			}
		}
		networkInfo.setState(state);
		networkInfo.setValue(Integer.valueOf(value));
	}
}
