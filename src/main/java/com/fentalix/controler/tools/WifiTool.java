/*
 * Switches Wi-Fi, derives a signal level from the current connection, and, once a listener is set,
 * registers itself for Wi-Fi state, signal strength and network broadcasts. On/off broadcasts are
 * forwarded as onStateChanged; the other broadcasts trigger a fresh getLevel() and onLevelChanged.
 * release undoes setStateListener by unregistering the receiver, and does nothing if no listener
 * was set.
 */
package com.fentalix.controler.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi 开关。等级：0 关闭，-1 已开但未连接，1..4 已连接的信号格数
 */
public class WifiTool extends BroadcastReceiver {
	private final Context context;
	private final WifiManager manager;
	private WifiStateListener listener;

	public WifiTool(Context context) {
		this.context = context;
		this.manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	public int getLevel() {
		if (!manager.isWifiEnabled()) {
			return 0;
		}
		WifiInfo info = manager.getConnectionInfo();
		// A network id of -1 means Wi-Fi is on but not associated with any network.
		if (info == null || info.getNetworkId() == -1) {
			return -1;
		}
		// calculateSignalLevel with 4 levels gives 0..3, so adding 1 yields 1..4. Example: the
		// strongest signal gives 3 + 1 = 4.
		return WifiManager.calculateSignalLevel(info.getRssi(), 4) + 1;
	}

	// 0 关闭，1 打开
	public int getStatus() {
		return manager.isWifiEnabled() ? 1 : 0;
	}

	public void enable() {
		manager.setWifiEnabled(true);
	}

	public void disable() {
		manager.setWifiEnabled(false);
	}

	// 监听在主线程收到系统广播时回调
	public void setStateListener(WifiStateListener listener) {
		this.listener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		context.registerReceiver(this, filter);
	}

	public void release() {
		if (listener != null) {
			// The listener is cleared before unregistering, so any broadcast still being delivered
			// falls through the null check in onReceive.
			listener = null;
			context.unregisterReceiver(this);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener == null) {
			return;
		}
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
			// Transitional states (enabling, disabling, unknown) are dropped, so the listener only
			// hears a final on or off.
			if (state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_DISABLED) {
				listener.onStateChanged(state == WifiManager.WIFI_STATE_ENABLED);
			}
		} else {
			// RSSI and network-state broadcasts both land here, and the level is recomputed from
			// WifiManager rather than read from the intent.
			listener.onLevelChanged(getLevel());
		}
	}
}
