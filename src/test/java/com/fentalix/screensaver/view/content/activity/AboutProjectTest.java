/*
 * Starts the AboutProject activity under Robolectric and checks its texts, the "new" badge on the
 * install-share row, the two-cell share dialog, the preference that keeps that dialog closed, and
 * the evaluate row that opens a market page. Started activities are taken one at a time from the
 * application shadow, and dialogs come from ShadowDialog.getLatestDialog.
 */
package com.fentalix.screensaver.view.content.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import baba.qu.na.R;

import com.fentalix.screensaver.assembly.AssemblyUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AboutProjectTest {

	/**
	 * setup runs the whole create-start-resume lifecycle. Each call gives a new instance, so a
	 * second call sees what the first one stored, as the final assert of the first test relies on.
	 */
	private static Activity start() {
		return Robolectric.buildActivity(AboutProject.class).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Removes and returns the oldest started intent not yet taken, so consecutive calls follow the
	 * order in which activities were started.
	 */
	private static Intent nextStarted() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Searches the view tree depth-first in child order and returns the first GridView, or null if
	 * there is none. This finds the dialog's grid without knowing its id.
	 */
	private static GridView findGrid(View view) {
		if (view instanceof GridView) {
			return (GridView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
				if (grid != null) {
					return grid;
				}
			}
		}
		return null;
	}

	@Test
	public void showsVersionAndRowTextsAndTheNewBadgeUntilTheApkIsShared() {
		Activity activity = start();
		assertEquals("1.0", text(activity, R.id.about_text_project_version_values));
		assertEquals("分享给微信好友", text(activity, R.id.about_text_share_micro_channel));
		assertEquals("@屏保锁屏", text(activity, R.id.about_text_share_mircolog_values));
		// The badge shows on first open. Clicking the install-share row hides it and starts a
		// chooser that wraps an ACTION_SEND for an APK.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.about_image_share_install_new).getVisibility());

		activity.findViewById(R.id.about_layout_share_install_apk).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.about_image_share_install_new).getVisibility());
		Intent chooser = nextStarted();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/vnd.android.package-archive", send.getType());

		// 已看过的版本被记下，再次打开时没有“新”标记
		assertEquals(View.GONE, start().findViewById(R.id.about_image_share_install_new).getVisibility());
	}

	@Test
	public void microChannelShareSendsTextAndLinkToWeChatAndTheImageToTheTimeline() {
		Intent query = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.tencent.mm");
		for (String name : new String[] { "ShareImgUI", "ShareToTimeLineUI" }) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = "com.tencent.mm";
			info.activityInfo.name = "com.tencent.mm.ui.tools." + name;
			info.activityInfo.applicationInfo = new ApplicationInfo();
			Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(query, info);
		}
		Activity activity = start();

		// Cell 0 sends the recommendation text with the share link, which is built from
		// AssemblyUrls.SERVER, to ShareImgUI and closes the dialog.
		Dialog dialog = shareThrough(activity, 0);

		Intent sent = nextStarted();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), sent.getComponent());
		assertEquals("我在用一款好看的锁屏，推荐给你：" + AssemblyUrls.SERVER + "/shareApk.html?source=weixin",
				sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(false, dialog.isShowing());

		// Cell 1 targets the timeline activity and passes an image file as EXTRA_STREAM; the file
		// must not be empty.
		shareThrough(activity, 1);
		sent = nextStarted();
		assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", sent.getComponent().getClassName());
		assertTrue(new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
	}

	/**
	 * Opens the dialog again on each call and asserts it has two cells. The adapter builds the
	 * cell's view with no view to recycle, and that view is clicked. The main looper is then idled
	 * so posted work runs before the caller reads started intents.
	 */
	private static Dialog shareThrough(Activity activity, int cell) {
		activity.findViewById(R.id.about_layout_share_micro_channel).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = findGrid(dialog.getWindow().getDecorView());
		assertEquals(2, grid.getAdapter().getCount());
		grid.getAdapter().getView(cell, null, grid).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void microChannelShareDialogStaysClosedOnceToldNotToShowAgain() {
		// about_micro_channel set to false in share_xml stops the dialog, so no dialog is recorded
		// for this test.
		RuntimeEnvironment.getApplication().getSharedPreferences("share_xml", 0).edit()
				.putBoolean("about_micro_channel", false).commit();
		start().findViewById(R.id.about_layout_share_micro_channel).performClick();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void evaluateOpensThisAppsPageInTheInstalledMarket() {
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addActivityIfNotPresent(new ComponentName("com.android.vending", "com.android.vending.Main"));
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
				new ComponentName("com.android.vending", "com.android.vending.Main"),
				new android.content.IntentFilter(Intent.ACTION_MAIN));
		Activity activity = start();

		activity.findViewById(R.id.about_layout_share_evaluate).performClick();
		Intent started = nextStarted();
		assertEquals("market://details?id=baba.qu.na", started.getDataString());
		assertEquals("com.android.vending", started.getPackage());
	}
}
