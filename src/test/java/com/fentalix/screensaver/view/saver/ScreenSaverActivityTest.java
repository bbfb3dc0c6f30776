/*
 * Robolectric tests for ScreenSaverActivity on a 240x400 px screen, half the 480x800 design size
 * the theme uses, so each expected place is a design value halved. start builds the activity with
 * an optional mode extra, touch sends a single raw event, drag sends the full handle gesture to
 * the saver layout, and find returns the first child of a given type. LockPanelsTest reuses start,
 * touch and drag, hence their package-private static form. Tests cover desktop mode drawing time
 * and battery, the unlock handle drag, lock mode gated by its switch, and HOME forwarding to a
 * chosen launcher.
 */
package com.fentalix.screensaver.view.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.fentalix.screensaver.view.content.welcome.LauncherPrefs;
import com.fentalix.screensaver.view.saver.base.battery.BatteryTextView;
import com.fentalix.screensaver.view.saver.base.datetime.TimeModule;
import com.fentalix.screensaver.view.saver.unlock.UnlockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The saver screen: modes, the theme drawn at its scaled places, the unlock drag, HOME forwarding. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h400dp-mdpi")
public class ScreenSaverActivityTest {

	private LauncherPrefs prefs;

	@Before
	public void setUp() {
		prefs = LauncherPrefs.getInstance(RuntimeEnvironment.getApplication());
		prefs.putBoolean("screen_switcher", true);
		prefs.putBoolean("music_switcher", false);
		prefs.putBoolean("lock_pattern_switcher", false);
		prefs.putBoolean("lock_password_switcher", false);
		// Overwrites any launcher saved by an earlier test, so the HOME test sees only the
		// packages it saves.
		prefs.putString("set_launcher", "");
	}

	/**
	 * A null mode leaves the extra out, which the HOME test relies on. setup runs the lifecycle
	 * through resume, and the activity is returned even if it finished itself while being created.
	 */
	static ScreenSaverActivity start(Integer mode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenSaverActivity.class);
		if (mode != null) {
			intent.putExtra("screen.saver.tag", mode);
		}
		return Robolectric.buildActivity(ScreenSaverActivity.class, intent).setup().get();
	}

	/**
	 * Down time 0 and event time now; x and y are in the coordinates of the view the event is
	 * dispatched to.
	 */
	static void touch(View view, int action, int x, int y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/** Drags the theme's unlock handle (design 240,690) to (240,toY) and lets go; the screen is half the 480x800 design. */
	static void drag(ScreenSaverActivity activity, int toY) {
		ScreenSaverLayout layout = activity.getScreenSaverLayout();
		// (120, 345) is the handle's design place (240, 690) halved; the middle move gives the
		// handle one step halfway along, so for toY 235 the moves go to 290 and then 235.
		touch(layout, MotionEvent.ACTION_DOWN, 120, 345);
		touch(layout, MotionEvent.ACTION_MOVE, 120, (345 + toY) / 2);
		touch(layout, MotionEvent.ACTION_MOVE, 120, toY);
		touch(layout, MotionEvent.ACTION_UP, 120, toY);
	}

	/**
	 * Checks direct children only and returns the first match, or null when none matches.
	 */
	private static <T> T find(ScreenSaverLayout layout, Class<T> type) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (type.isInstance(layout.getChildAt(i))) {
				return type.cast(layout.getChildAt(i));
			}
		}
		return null;
	}

	@Test
	public void desktopModeDrawsTheDefaultThemeScaledWithTodaysTime() {
		ScreenSaverActivity activity = start(1);
		TimeModule time = find(activity.getScreenSaverLayout(), TimeModule.class);
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) time.getLayoutParams();
		// 45 and 55 px are the module's design place halved.
		assertEquals(45, params.x);
		assertEquals(55, params.y);
		TextView text = (TextView) time.findViewById(com.fentalix.tool.ResourceUtil.getId(activity, "module_base_text_txt"));
		assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), text.getText().toString());

		// a battery change reaches the battery module through InformationCenter
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 21)
				.putExtra(BatteryManager.EXTRA_SCALE, 50));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		BatteryTextView battery = find(activity.getScreenSaverLayout(), BatteryTextView.class);
		assertEquals("42", ((TextView) battery.findViewById(com.fentalix.tool.ResourceUtil.getId(activity, "module_battery_txt"))).getText().toString());

		// In mode 1 Back finishes the activity straight away.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unlockDragOntoTheTargetFinishesAndElsewhereDoesNot() {
		ScreenSaverActivity activity = start(1);
		// 300 px falls short of the 235 drop point, so releasing there does not unlock.
		drag(activity, 300);
		assertFalse(activity.isFinishing());
		// the frame loop runs the handle's up_anim back to its place, top 640 (320 px)
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ScreenSaverLayout layout = activity.getScreenSaverLayout();
		assertEquals(320, ((AbsoluteLayout.LayoutParams) find(layout, UnlockView.class).getLayoutParams()).y);

		touch(layout, MotionEvent.ACTION_DOWN, 120, 345);
		touch(layout, MotionEvent.ACTION_MOVE, 120, 235);
		// the handle follows the finger, clamped at the theme's min top 420 (210 px)
		touch(layout, MotionEvent.ACTION_MOVE, 120, 100);
		assertEquals(210, ((AbsoluteLayout.LayoutParams) find(layout, UnlockView.class).getLayoutParams()).y);
		touch(layout, MotionEvent.ACTION_MOVE, 120, 235);
		touch(layout, MotionEvent.ACTION_UP, 120, 235);
		// Releasing back at 235 unlocks even though the handle passed the drop point on the way
		// up.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lockModeRunsOnlyWithTheSwitchOnAndSwallowsKeys() {
		prefs.putBoolean("screen_switcher", false);
		ScreenSaverActivity off = start(0);
		// With the switch off, lock mode finishes during create, before any main layout is built.
		assertTrue(off.isFinishing());
		assertNull(off.getMainLayout());

		prefs.putBoolean("screen_switcher", true);
		ScreenSaverActivity on = start(0);
		assertFalse(on.isFinishing());
		assertNotNull(find(on.getScreenSaverLayout(), TimeModule.class));
		// Showing the lock screen writes an event to the TCAgent log tag.
		assertTrue(ShadowLog.getLogsForTag("TCAgent").stream().anyMatch(l -> l.msg.equals("onEvent 锁屏显示")));
		// onKeyDown returns true for Back and HOME, consuming both, and the activity keeps
		// running.
		assertTrue(on.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(on.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		assertFalse(on.isFinishing());
		// no lock set: the unlock drag unlocks at once
		drag(on, 235);
		assertTrue(on.isFinishing());
	}

	@Test
	public void homeForwardsToTheSavedLauncherElseTheFirstAndModeThreeAborts() {
		addHome("a.home", "a.home.Main");
		addHome("b.home", "b.home.Main");
		prefs.savePackageName("set_launcher", "b.home");
		// No mode extra means HOME: the activity finishes and starts the saved launcher's HOME
		// activity.
		ScreenSaverActivity home = start(null);
		assertTrue(home.isFinishing());
		assertEquals(new ComponentName("b.home", "b.home.Main"), Shadows.shadowOf(home).getNextStartedActivity().getComponent());

		// The saved package is not installed, so mode 2 falls back to the first HOME activity
		// registered, a.home.
		prefs.savePackageName("set_launcher", "gone.home");
		ScreenSaverActivity first = start(2);
		assertEquals(new ComponentName("a.home", "a.home.Main"), Shadows.shadowOf(first).getNextStartedActivity().getComponent());

		// Mode 3 finishes without starting any activity.
		ScreenSaverActivity aborted = start(3);
		assertTrue(aborted.isFinishing());
		assertNull(Shadows.shadowOf(aborted).getNextStartedActivity());
	}

	/**
	 * Registers a HOME activity with the shadow package manager; the order of calls sets the order
	 * it resolves in, which decides the fallback launcher.
	 */
	private static void addHome(String pkg, String name) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = pkg;
		info.activityInfo.name = name;
		info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = pkg;
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
	}
}
