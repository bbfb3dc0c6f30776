/*
 * Shows the lock settings screen. Each CheckBox named in SWITCHERS is loaded from and written back
 * to LauncherPrefs under the key held in its tag, so the tag, not the view id, names the stored
 * setting. Tapping the password or pattern row opens a dialog kept in the shared dialog field. The
 * password keyboard reports back through onComplete, and the pattern dialog's confirm button comes
 * back to onClick. Both paths store their result with LauncherPrefs.putString and dismiss the
 * dialog.
 */
package com.fentalix.screensaver.view.content.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.fentalix.screensaver.view.content.welcome.LauncherPrefs;
import com.fentalix.screensaver.view.saver.PatternLockHelper;
import com.fentalix.screensaver.view.tools.PasswordInputListener;
import com.fentalix.screensaver.view.tools.PasswordKeyboard;
import com.fentalix.tool.ResourceUtil;

/**
 * 锁屏设置：屏保、快捷栏、密码锁和图案锁的开关（键为布局中开关的tag），
 * 以及用锁屏的密码键盘和图案点阵设置密码和图案
 */
public class SettingsActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, PasswordInputListener {

	/**
	 * These are view id names looked up at run time. Each view must carry a String tag, because
	 * onCreate and onCheckedChanged cast the tag to the preference key.
	 */
	private static final String[] SWITCHERS = { "setting_screensaver_switcher", "setting_music",
			"setting_lock_password_switcher", "setting_lock_pattern_switcher" };

	private Dialog dialog;
	private PatternLockHelper patternHelper;

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setContentView(ResourceUtil.getLayoutId(this, "activity_settings"));
		ImageView backButton = (ImageView) findViewById(ResourceUtil.getViewId(this, "settings_back_imageview"));
		backButton.setImageResource(ResourceUtil.getDrawableId(this, "image_back_1"));
		backButton.setOnClickListener(this);
		for (String name : SWITCHERS) {
			CheckBox switcher = (CheckBox) findViewById(ResourceUtil.getViewId(this, name));
			// Unset keys read as false, so a switch starts unchecked until its setting is first
			// written. The listener is attached after setChecked, so loading the value does not
			// write it back.
			switcher.setChecked(LauncherPrefs.getInstance(this).getBoolean((String) switcher.getTag()));
			switcher.setOnCheckedChangeListener(this);
		}
		findViewById(ResourceUtil.getViewId(this, "setting_lock_password")).setOnClickListener(this);
		findViewById(ResourceUtil.getViewId(this, "setting_lock_pattern")).setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton switcher, boolean checked) {
		LauncherPrefs.getInstance(this).putBoolean((String) switcher.getTag(), checked);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ResourceUtil.getViewId(this, "setting_lock_password")) {
			openDialog("layout_password_keyboard_setting");
			// The keyboard is looked up inside the dialog that was just opened, so openDialog must
			// run first.
			PasswordKeyboard keyboard = (PasswordKeyboard) dialog.findViewById(ResourceUtil.getViewId(this, "password_keyboard_main"));
			keyboard.setPasswordListener(this);
			// 与锁屏一样只收满四位的密码
			keyboard.setSubmitVisible(false);
		} else if (view.getId() == ResourceUtil.getViewId(this, "setting_lock_pattern")) {
			openDialog("activity_lock_pattern_set");
			// A new helper is built on each tap and loadPattern is not called, so its pattern
			// stays null. Lifting the finger then only records the drawing for getDrawn.
			patternHelper = new PatternLockHelper(this);
			((ViewGroup) dialog.findViewById(ResourceUtil.getViewId(this, "lock_pattern_set_lock_pattern"))).addView(patternHelper.getView());
			dialog.findViewById(ResourceUtil.getViewId(this, "lock_pattern_set_button_confirm")).setOnClickListener(this);
		} else if (view.getId() == ResourceUtil.getViewId(this, "lock_pattern_set_button_confirm")) {
			// 空图案锁屏不用，不保存
			if (!"".equals(patternHelper.getDrawn())) {
				// Only a non-empty drawing is stored and closes the dialog; an empty one leaves
				// the dialog open and nothing saved.
				LauncherPrefs.getInstance(this).putString("lock_pattern", patternHelper.getDrawn());
				dialog.dismiss();
			}
		} else {
			// Of the views that register this listener, only the back button falls through to
			// here.
			finish();
		}
	}

	private void openDialog(String layout) {
		// Each call builds a new Dialog and overwrites the field, so onComplete and the confirm
		// branch act on the dialog opened most recently.
		dialog = new Dialog(this);
		// Android requires window features to be requested before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(ResourceUtil.getLayoutId(this, layout));
		dialog.show();
	}

	@Override
	public void onComplete(String password) {
		// putString also broadcasts action_settings_refresh with the lock_password key.
		LauncherPrefs.getInstance(this).putString("lock_password", password);
		dialog.dismiss();
	}

	// 确定键已隐藏
	@Override
	public void onSubmit(String password) {
	}
}
