/*
 * Reads and toggles mobile data through TelephonyManager; enable and disable both go through
 * setEnabled.
 */
package com.fentalix.controler.tools;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 移动数据开关
 */
public class MobileDataTool {
	private final TelephonyManager manager;

	public MobileDataTool(Context context) {
		this.manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public boolean isEnabled() {
		return manager.isDataEnabled();
	}

	public void enable() {
		setEnabled(true);
	}

	public void disable() {
		setEnabled(false);
	}

	// 非系统应用无权切换时状态不变
	private void setEnabled(boolean enabled) {
		try {
			// A SecurityException is only printed, so callers cannot tell the switch failed unless
			// they check isEnabled afterwards.
			manager.setDataEnabled(enabled);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}
}
