/*
 * Checks SettingsHomeActivity's launcher rows against home activities registered in the package
 * manager shadow. It covers which row is enabled for the kind of default home, what each dialog's
 * OK button starts, and that the chosen launcher is saved in LauncherPrefs and used by
 * ScreenUtils.startLauncher.
 */
package com.fentalix.screensaver.view.content.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import baba.qu.na.R;

import com.fentalix.screensaver.view.content.welcome.LauncherPrefs;
import com.fentalix.screensaver.view.saver.screen.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsHomeActivityTest {

	/**
	 * Every home registered by addHome goes under this MAIN/HOME intent, so the screen's queries
	 * for home activities find them.
	 */
	private static final Intent HOME = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);

	/** 把一个桌面放在HOME查询的最前面（resolveActivity取第一个，即“默认桌面”） */
	private static void addHome(String pkg, String label) {
		// Each entry gets the activity name pkg + ".Home" and a plain label. The label is the text
		// the dialog shows and the test clicks.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = pkg;
		info.activityInfo.name = pkg + ".Home";
		info.activityInfo.nonLocalizedLabel = label;
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = pkg;
		ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addResolveInfoForIntent(HOME, info);
	}

	private static Activity start() {
		Activity activity = Robolectric.buildActivity(SettingsHomeActivity.class).setup().get();
		// Runs all queued main-looper tasks, delayed ones too, so the rows' enabled state is final
		// before it is read.
		Shadows.shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		return activity;
	}

	private static View row(Activity activity, int id) {
		return activity.findViewById(id);
	}

	/** 点对话框里文字为text的视图（或其所在行） */
	private static void click(Dialog dialog, String text, boolean parent) {
		// Uses the first view whose text contains text; if nothing matches, get(0) throws. With
		// parent set, the click goes to the row that holds the label rather than to the label
		// itself.
		ArrayList<View> views = new ArrayList<View>();
		dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		View view = views.get(0);
		(parent ? (View) view.getParent() : view).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent nextStarted() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void noDefaultHomeEnablesLockHomeWhoseOkOpensTheHomeChooser() {
		// With only the android package as home, lock home is enabled and clean launcher is not;
		// OK opens the home chooser.
		addHome("android", "Android");
		Activity activity = start();
		assertTrue(row(activity, R.id.setting_lock_home).isEnabled());
		assertFalse(row(activity, R.id.setting_clean_launcher).isEnabled());

		row(activity, R.id.setting_lock_home).performClick();
		click(ShadowDialog.getLatestDialog(), "确定", false);
		Intent started = nextStarted();
		assertEquals(Intent.ACTION_MAIN, started.getAction());
		assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void otherDefaultHomeEnablesCleanLauncherWhoseOkOpensItsSettingsPage() {
		// A different package as the first home reverses that. OK then opens the app-details
		// settings page for that package.
		addHome("com.other.home", "Other");
		Activity activity = start();
		assertTrue(row(activity, R.id.setting_clean_launcher).isEnabled());
		assertFalse(row(activity, R.id.setting_lock_home).isEnabled());

		row(activity, R.id.setting_clean_launcher).performClick();
		click(ShadowDialog.getLatestDialog(), "确定", false);
		Intent started = nextStarted();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.getAction());
		assertEquals("package:com.other.home", started.getDataString());
	}

	@Test
	public void chosenLauncherIsSavedShownOnTheRowAndHomeForwardsThere() {
		addHome("com.a.home", "A Home");
		addHome("com.b.home", "B Home");
		Application app = RuntimeEnvironment.getApplication();
		Activity activity = start();

		row(activity, R.id.setting_set_launcher).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// B Home is chosen by clicking its row, then confirmed; its package is saved under
		// set_launcher, and its label is shown on the row exactly once.
		click(dialog, "B Home", true);
		click(dialog, "确定", false);

		assertEquals("com.b.home", LauncherPrefs.getInstance(app).getString("set_launcher"));
		ArrayList<View> shown = new ArrayList<View>();
		row(activity, R.id.setting_set_launcher).findViewsWithText(shown, "B Home", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());

		// 再次打开时已选的桌面被选中，直接确定不改变选择
		row(activity, R.id.setting_set_launcher).performClick();
		click(ShadowDialog.getLatestDialog(), "确定", false);
		assertEquals("com.b.home", LauncherPrefs.getInstance(app).getString("set_launcher"));

		// The saved package leads startLauncher to that launcher's own activity.
		ScreenUtils.startLauncher(activity);
		assertEquals("com.b.home.Home", nextStarted().getComponent().getClassName());
	}
}
