/*
 * Wraps the launcher_settings preferences in one process-wide instance. Every write commits
 * synchronously and then broadcasts action_settings_refresh with the changed key.
 */
package com.fentalix.screensaver.view.content.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * 应用设置（开关、密码、桌面选择）的存取
 */
public final class LauncherPrefs {

	private static LauncherPrefs instance;
	private final SharedPreferences preferences;
	private final Context context;

	private LauncherPrefs(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("launcher_settings", Context.MODE_PRIVATE);
	}

	public static synchronized LauncherPrefs getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, so the shared instance never holds the first
			// caller's activity.
			instance = new LauncherPrefs(context.getApplicationContext());
		}
		return instance;
	}

	public boolean getBoolean(String key) {
		// Unset keys read as false.
		return preferences.getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
		changed(key);
	}

	/** 未设置时返回空串 */
	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
		changed(key);
	}

	/** 通知设置界面刷新该项 */
	private void changed(String key) {
		Intent intent = new Intent("action_settings_refresh");
		intent.putExtra("key_settings_refresh", key);
		context.sendBroadcast(intent);
	}

	/** 保存所选桌面的包名，getString(key)读取 */
	public void savePackageName(String key, String packageName) {
		putString(key, packageName);
	}

	/** 保存所选桌面的名称，getLabel(key)读取 */
	public void saveLabel(String key, String label) {
		// The label is stored under the key plus _label, next to the package name saved under the
		// key itself. For example, key home gives home_label.
		putString(key + "_label", label);
	}

	public String getLabel(String key) {
		return getString(key + "_label");
	}
}
