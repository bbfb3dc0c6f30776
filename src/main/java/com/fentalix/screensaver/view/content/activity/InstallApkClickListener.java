/*
 * Shares this app's APK through a chooser whose title comes from ShareInfo. Before sharing, it
 * records the version as seen in the given preferences and hides the new badge.
 */
package com.fentalix.screensaver.view.content.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.fentalix.controler.tools.datacollect.ShareInfo;
import com.fentalix.tool.ResourceUtil;

import java.io.File;

/**
 * “分享安装包”：记下已看过的安装包版本、隐藏“新”标记，然后把本应用的安装包发给用户选择的应用
 */
final class InstallApkClickListener implements View.OnClickListener {
	private final Context context;
	/**
	 * currentVersion and lastVersion are fixed when the listener is built, so the comparison below
	 * uses the values read at that time.
	 */
	private final int currentVersion;
	private final int lastVersion;
	private final SharedPreferences settings;
	private final Activity activity;

	InstallApkClickListener(Context context, int currentVersion, int lastVersion, SharedPreferences settings,
			Activity activity) {
		this.context = context;
		this.currentVersion = currentVersion;
		this.lastVersion = lastVersion;
		this.settings = settings;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Example: with current 12 and last 10, the listener writes 12 under about_install and
		// hides the badge view. With equal versions both steps are skipped and only the share
		// runs.
		if (currentVersion > lastVersion) {
			settings.edit().putInt("about_install", currentVersion).commit();
			activity.findViewById(ResourceUtil.getViewId(context, "about_image_share_install_new")).setVisibility(View.GONE);
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("application/vnd.android.package-archive");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(context.getApplicationInfo().sourceDir)));
		try {
			activity.startActivity(Intent.createChooser(intent, ShareInfo.getInstance(context).getInstallApkText()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
