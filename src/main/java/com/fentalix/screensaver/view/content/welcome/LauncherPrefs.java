package com.fentalix.screensaver.view.content.welcome;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置（开关、密码、桌面选择）的存取
 */
public final class LauncherPrefs {

	private static LauncherPrefs instance;
	private final SharedPreferences preferences;

	private LauncherPrefs(Context context) {
		preferences = context.getSharedPreferences("launcher_settings", Context.MODE_PRIVATE);
	}

	public static synchronized LauncherPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new LauncherPrefs(context.getApplicationContext());
		}
		return instance;
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	/** 未设置时返回空串 */
	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	/** 保存所选桌面的包名，getString(key)读取 */
	public void savePackageName(String key, String packageName) {
		putString(key, packageName);
	}

	/** 保存所选桌面的名称，getLabel(key)读取 */
	public void saveLabel(String key, String label) {
		putString(key + "_label", label);
	}

	public String getLabel(String key) {
		return getString(key + "_label");
	}
}
