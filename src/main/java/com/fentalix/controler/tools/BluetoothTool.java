/*
 * Turns the device's Bluetooth adapter on or off and reports whether it is on. Each call looks the
 * adapter up again through the system BluetoothManager, and when there is no adapter the methods
 * do nothing and isEnabled reports off.
 */
package com.fentalix.controler.tools;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * 蓝牙开关（设备没有蓝牙时什么也不做）
 */
public class BluetoothTool {

	private static BluetoothAdapter getAdapter(Context context) {
		BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		// A device without Bluetooth gives a null manager or adapter, and every caller treats that
		// as disabled.
		return manager == null ? null : manager.getAdapter();
	}

	public static boolean isEnabled(Context context) {
		BluetoothAdapter adapter = getAdapter(context);
		return adapter != null && adapter.isEnabled();
	}

	public static void enable(Context context) {
		BluetoothAdapter adapter = getAdapter(context);
		if (adapter != null) {
			adapter.enable();
		}
	}

	public static void disable(Context context) {
		BluetoothAdapter adapter = getAdapter(context);
		if (adapter != null) {
			adapter.disable();
		}
	}
}
