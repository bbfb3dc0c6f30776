/*
 * Queries home-screen activities (ACTION_MAIN with CATEGORY_HOME) through PackageManager, and
 * opens the system screens for choosing or clearing the default launcher. Every method builds a
 * fresh intent from homeIntent, so the list query, the default resolution and the chooser launch
 * all work on the same set of activities.
 */
package com.fentalix.controler.tools.datacollect;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌面（HOME）应用的查询与默认桌面设置
 */
public final class LauncherDataHelper {

	private static Intent homeIntent() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		return intent;
	}

	/** 所有桌面应用 */
	public static List<ResolveInfo> getLauncherList(Context context) {
		return context.getPackageManager().queryIntentActivities(homeIntent(), 0);
	}

	/** 除本应用外的桌面应用 */
	public static List<ResolveInfo> getLauncherActivities(Context context) {
		List<ResolveInfo> launchers = new ArrayList<ResolveInfo>();
		for (ResolveInfo info : getLauncherList(context)) {
			// Package names are compared, so every home activity belonging to this app's package
			// is left out.
			if (!context.getPackageName().equals(info.activityInfo.packageName)) {
				launchers.add(info);
			}
		}
		return launchers;
	}

	/** 当前默认桌面；未设置时为系统的选择器 */
	public static ResolveInfo getHomeResolveInfo(Context context) {
		// MATCH_DEFAULT_ONLY limits resolution to activities that can serve as the default for the
		// intent.
		return context.getPackageManager().resolveActivity(homeIntent(), PackageManager.MATCH_DEFAULT_ONLY);
	}

	/** 打开桌面选择器（系统的“默认使用此应用”选择框），让用户设本应用为默认桌面 */
	public static void setDefaultLauncher(Context context) {
		Intent intent = homeIntent();
		// NEW_TASK allows the start from a non-Activity context such as the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** 打开当前默认桌面的应用信息页，用户在此清除默认值 */
	public static void clearDefaultLauncher(Context context) {
		// When no default is set this resolves to the chooser, so the details page that opens is
		// the chooser's package.
		String pkg = getHomeResolveInfo(context).activityInfo.packageName;
		Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + pkg));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
