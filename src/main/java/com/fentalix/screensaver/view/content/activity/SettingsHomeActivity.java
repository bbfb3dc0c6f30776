/*
 * The settings screen for launcher cleaning, setting the launcher and locking home. onCreate
 * writes colors, sizes and drawable ids into static SettingsStyle fields before inflating the
 * layout. These are process-wide, so they stay in effect for other code that reads SettingsStyle.
 * A receiver registered in onCreate and unregistered in onDestroy passes each
 * "action_settings_refresh" broadcast's data to the three setting layouts. Each onResume sets the
 * clean_launcher and lock_home preferences from the current home app package.
 */
package com.fentalix.screensaver.view.content.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fentalix.controler.tools.datacollect.LauncherDataHelper;
import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.screensaver.view.content.welcome.LauncherPrefs;
import com.fentalix.tool.ResourceUtil;
import com.fentalix.view.tools.settings.layout.BaseSettingLayout;
import com.fentalix.view.tools.settings.view.SettingsStyle;
import com.tendcloud.tenddata.TCAgent;

public class SettingsHomeActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;

	/**
	 * Package-private, so the receiver can reach them. They are set in onCreate before the
	 * receiver is registered.
	 */
	BaseSettingLayout cleanLauncherSetting;
	BaseSettingLayout setLauncherSetting;
	BaseSettingLayout lockHomeSetting;

	/**
	 * Passes the "key_settings_refresh" extra to all three layouts. The extra is null when the
	 * broadcast lacks it.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		private SettingsHomeActivity activity = SettingsHomeActivity.this;

		@Override
		public void onReceive(Context context, Intent intent) {
			String data = intent.getStringExtra("key_settings_refresh");
			activity.cleanLauncherSetting.refresh(data);
			activity.setLauncherSetting.refresh(data);
			activity.lockHomeSetting.refresh(data);
		}
	};

	@Override
	public void onClick(View view) {
		// Only the back button is handled; any other view passed in is ignored.
		if (backButton == view) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		BackgroundLoader.getInstance(this).restoreInstanceState(savedState);
		SettingsStyle.titleTextSize = 18;
		// Each color array holds two entries, read from the color resources named here.
		SettingsStyle.titleTextColors = new int[] {
				getResources().getColor(ResourceUtil.getColorId(this, "color_text_4")),
				getResources().getColor(ResourceUtil.getColorId(this, "color_text_3")) };

		SettingsStyle.titleHighlightColors = new int[] {
				getResources().getColor(ResourceUtil.getColorId(this, "color_text_1")),
				getResources().getColor(ResourceUtil.getColorId(this, "color_text_1")) };
		SettingsStyle.summaryTextSize = 18;
		// The second summary color is fixed gray rather than read from resources, and the
		// highlight array below does the same.
		SettingsStyle.summaryTextColors = new int[] {
				getResources().getColor(ResourceUtil.getColorId(this, "color_text_2")),
				Color.GRAY };

		SettingsStyle.summaryHighlightColors = new int[] {
				getResources().getColor(ResourceUtil.getColorId(this, "color_text_1")),
				Color.GRAY };
		SettingsStyle.dialogMessageBackground = ResourceUtil.getDrawableId(this, "dialog_message_bg");
		SettingsStyle.dialogTitleBackground = ResourceUtil.getDrawableId(this, "dialog_title_bg");
		SettingsStyle.checkBoxDrawable = ResourceUtil.getDrawableId(this, "settings_checkbox");
		SettingsStyle.radioButtonDrawable = ResourceUtil.getDrawableId(this, "radio_button_2");
		SettingsStyle.buttonTextSize = 16;
		SettingsStyle.buttonBackground = ResourceUtil.getDrawableId(this, "button_1_bg");

		SettingsStyle.buttonTextColor = getResources().getColor(
				ResourceUtil.getColorId(this, "color_text_1"));
		SettingsStyle.arrowDrawable = ResourceUtil.getDrawableId(this, "image_arrow_3_toward_right");
		// The layout is inflated only after every SettingsStyle value above is assigned.
		setContentView(ResourceUtil.getLayoutId(this, "activity_settings_lockhome"));

		// 初始化标题
		backButton = (ImageView) findViewById(ResourceUtil.getViewId(this,
				"settings_back_imageview"));
		backButton.setImageResource(ResourceUtil.getDrawableId(this, "image_back_1"));
		backButton.setOnClickListener(this);
		cleanLauncherSetting = (BaseSettingLayout) findViewById(ResourceUtil
				.getViewId(this, "setting_clean_launcher"));
		setLauncherSetting = (BaseSettingLayout) findViewById(ResourceUtil.getViewId(
				this, "setting_set_launcher"));
		lockHomeSetting = (BaseSettingLayout) findViewById(ResourceUtil.getViewId(this,
				"setting_lock_home"));

		IntentFilter filter = new IntentFilter();
		filter.addAction("action_settings_refresh");
		// Registered here and paired with unregisterReceiver in onDestroy. Without that pairing,
		// the receiver would outlive the activity.
		registerReceiver(refreshReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		// Looks up the package of the app that answers the home intent. The platform's own
		// "android" package comes back when no default home is chosen.
		String pkg = LauncherDataHelper.getHomeResolveInfo(this).activityInfo.applicationInfo.packageName;
		// For "android" and for the second listed package, lock_home is turned on and
		// clean_launcher off. Any other package gets the opposite. Exactly one flag is true after
		// each resume.
		if ("android".equals(pkg) || "com.miui.home".equals(pkg)) {
			LauncherPrefs.getInstance(this).putBoolean("clean_launcher", false);
			LauncherPrefs.getInstance(this).putBoolean("lock_home", true);
		} else {
			LauncherPrefs.getInstance(this).putBoolean("clean_launcher", true);
			LauncherPrefs.getInstance(this).putBoolean("lock_home", false);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle savedState) {
		BackgroundLoader.getInstance(this).saveInstanceState(savedState);
		super.onSaveInstanceState(savedState);
	}
}
