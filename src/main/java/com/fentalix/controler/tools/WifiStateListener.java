/*
 * Callback for Wi-Fi level changes, on WifiTool's level scale, and for on/off changes.
 */
package com.fentalix.controler.tools;

/**
 * Wi-Fi 信号等级和开关状态的变化
 */
public interface WifiStateListener {

	void onLevelChanged(int level);

	void onStateChanged(boolean enabled);
}
