/*
 * Robolectric tests that drive ScreenSaverActivity on a 240x400 dp mdpi screen, so one pixel per
 * dp, and check the password keypad, the pattern pad and the swipe-up operation bar laid over the
 * saver layout. Each test sets switches in LauncherPrefs and starts the activity with
 * ScreenSaverActivityTest.start. It opens the lock panel with that class's drag helper, then feeds
 * taps through the recursive click helper or touch strokes through draw. idle runs the main looper
 * after every gesture so posted work has landed before the assertions. The settings test shows
 * that values saved by SettingsActivity dialogs are the ones the lock later checks.
 */
package com.fentalix.screensaver.view.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fentalix.screensaver.view.content.activity.SettingsActivity;
import com.fentalix.screensaver.view.content.welcome.LauncherPrefs;
import com.fentalix.tool.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The lock screen's password and pattern locks and the swipe-up quick bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h400dp-mdpi")
public class LockPanelsTest {

	/**
	 * The same preference store the settings screen writes and the lock reads, as the settings
	 * test proves by reading its writes back here.
	 */
	private LauncherPrefs prefs;

	/**
	 * Every test starts with lock mode on, music off and both locks off, then turns on only what
	 * it needs.
	 */
	@Before
	public void setUp() {
		prefs = LauncherPrefs.getInstance(RuntimeEnvironment.getApplication());
		prefs.putBoolean("screen_switcher", true);
		prefs.putBoolean("music_switcher", false);
		prefs.putBoolean("lock_pattern_switcher", false);
		prefs.putBoolean("lock_password_switcher", false);
	}

	/**
	 * Runs every main-looper task due within one second of looper time, so delayed posts from
	 * drags, swipes and Back have run before a test asserts.
	 */
	private static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Looks the panel up by resource name inside the main layout, so it is found whether it is
	 * shown or gone.
	 */
	private static View panel(ScreenSaverActivity activity, String name) {
		return activity.getMainLayout().findViewById(ResourceUtil.getId(activity, name));
	}

	/**
	 * Taps one button per character, in order: "12" clicks the button labelled 1, then the one
	 * labelled 2.
	 */
	private static void type(View view, String digits) {
		for (char c : digits.toCharArray()) {
			click(view, String.valueOf(c));
		}
	}

	/**
	 * Walks the tree depth first and clicks every Button whose label equals the text, so a label
	 * on two buttons would be clicked twice; other leaves are skipped.
	 */
	private static void click(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			view.performClick();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				click(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	/**
	 * Mode 0 is lock mode; with the password lock on, the unlock drag opens the keypad instead of
	 * finishing.
	 */
	@Test
	public void rightPasswordUnlocksAndAWrongOneSaysSoAndClears() {
		prefs.putBoolean("lock_password_switcher", true);
		prefs.putString("lock_password", "1234");
		ScreenSaverActivity activity = ScreenSaverActivityTest.start(0);
		View keyboard = panel(activity, "screen_saver_layout_password");
		assertEquals(View.GONE, keyboard.getVisibility());

		// The handle starts at y 345 px, and 235 is the drop point that unlocks when no lock is
		// set.
		ScreenSaverActivityTest.drag(activity, 235);
		idle();
		assertFalse(activity.isFinishing());
		assertEquals(View.VISIBLE, keyboard.getVisibility());
		// While the keypad is up the saver layout is disabled; Back re-enables it below.
		assertFalse(activity.getScreenSaverLayout().isEnabled());

		// The last digit is wrong; after the fourth digit the error toast shows and the first
		// entry box is emptied for a new try.
		type(keyboard, "1233");
		assertEquals("密码错误，请重试！", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) keyboard.findViewById(ResourceUtil.getId(activity, "password_keyboard_edit_1"))).getText().toString());
		assertFalse(activity.isFinishing());

		// Back closes the lock panel; the drag opens it again
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals(View.GONE, keyboard.getVisibility());
		assertTrue(activity.getScreenSaverLayout().isEnabled());
		ScreenSaverActivityTest.drag(activity, 235);
		idle();
		// After reopening, the right four digits finish the activity.
		type(keyboard, "1234");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rightPatternUnlocksAndAWrongOneShowsAnError() {
		prefs.putBoolean("lock_pattern_switcher", true);
		// The pattern is stored as cell indices in row-major order, the same numbering draw uses:
		// 0 1 2 on top, 3 4 5 in the middle.
		prefs.putString("lock_pattern", "0125");
		ScreenSaverActivity activity = ScreenSaverActivityTest.start(0);
		ScreenSaverActivityTest.drag(activity, 235);
		idle();
		View pad = panel(activity, "pattern_keyboard_keyboard");
		// Cell size is a third of the pad; the assertion makes sure layout has run, since zero
		// sizes would put every point at 0,0.
		int w = pad.getWidth() / 3;
		int h = pad.getHeight() / 3;
		assertTrue(w > 0 && h > 0);

		// 0, 3, 6 is the left column, which differs from the stored top row plus right-middle.
		draw(pad, w, h, 0, 3, 6);
		assertEquals("图案错误，请重试！", ((TextView) panel(activity, "pattern_keyboard_text")).getText().toString());
		assertFalse(activity.isFinishing());

		// 0, 1, 2, 5 is the top row and then the middle of the right column, matching the stored
		// "0125".
		draw(pad, w, h, 0, 1, 2, 5);
		assertTrue(activity.isFinishing());
	}

	/**
	 * Touches each cell's centre: index p goes to column p % 3, row p / 3, so with 60 px cells
	 * point 5 is at (150, 90). The first point is a DOWN and the rest are MOVEs. The final UP at
	 * the top-left corner adds no cell, as the stored "048" below shows.
	 */
	private static void draw(View pad, int w, int h, int... points) {
		for (int i = 0; i < points.length; i++) {
			ScreenSaverActivityTest.touch(pad, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
					points[i] % 3 * w + w / 2, points[i] / 3 * h + h / 2);
		}
		ScreenSaverActivityTest.touch(pad, MotionEvent.ACTION_UP, 0, 0);
	}

	@Test
	public void theSettingsScreenSetsTheSwitchesPasswordAndPatternTheLockAsksFor() {
		// The switch starts off so that one click turns it on; music starts off in setUp, so its
		// click turns it on too.
		prefs.putBoolean("screen_switcher", false);
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		for (String name : new String[] { "setting_screensaver_switcher", "setting_music", "setting_lock_password_switcher" }) {
			settings.findViewById(ResourceUtil.getId(settings, name)).performClick();
		}
		assertTrue(prefs.getBoolean("screen_switcher") && prefs.getBoolean("music_switcher"));
		settings.findViewById(ResourceUtil.getId(settings, "setting_lock_password")).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Enters 5, removes it with the button labelled for delete, then enters four digits; the
		// dialog closes itself after the fourth and stores 2468.
		type(dialog.getWindow().getDecorView(), "5");
		click(dialog.getWindow().getDecorView(), "删除");
		type(dialog.getWindow().getDecorView(), "2468");
		assertFalse(dialog.isShowing());
		assertEquals("2468", prefs.getString("lock_password"));

		ScreenSaverActivity activity = ScreenSaverActivityTest.start(0);
		ScreenSaverActivityTest.drag(activity, 235);
		idle();
		// The same digits in a different order are rejected.
		type(panel(activity, "screen_saver_layout_password"), "2486");
		assertFalse(activity.isFinishing());
		type(panel(activity, "screen_saver_layout_password"), "2468");
		assertTrue(activity.isFinishing());

		settings.findViewById(ResourceUtil.getId(settings, "setting_lock_pattern_switcher")).performClick();
		settings.findViewById(ResourceUtil.getId(settings, "setting_lock_pattern")).performClick();
		dialog = ShadowDialog.getLatestDialog();
		idle();
		// Confirm before any pattern is drawn leaves the dialog open.
		View confirm = dialog.findViewById(ResourceUtil.getId(settings, "lock_pattern_set_button_confirm"));
		confirm.performClick();
		assertTrue(dialog.isShowing());
		View pad = dialog.findViewById(ResourceUtil.getId(settings, "pattern_keyboard_keyboard"));
		draw(pad, pad.getWidth() / 3, pad.getHeight() / 3, 0, 4, 8);
		// After one stroke the dialog shows the draw prompt again, asking for the pattern a second
		// time.
		assertEquals("请绘制解锁图案", ((TextView) dialog.findViewById(ResourceUtil.getId(settings, "pattern_keyboard_text"))).getText().toString());
		// The second confirm saves the diagonal as "048" and closes the dialog.
		confirm.performClick();
		assertFalse(dialog.isShowing());
		assertEquals("048", prefs.getString("lock_pattern"));

		// The password switch is still on, yet drawing the saved diagonal on the pattern pad is
		// enough to finish.
		activity = ScreenSaverActivityTest.start(0);
		ScreenSaverActivityTest.drag(activity, 235);
		idle();
		pad = panel(activity, "pattern_keyboard_keyboard");
		draw(pad, pad.getWidth() / 3, pad.getHeight() / 3, 0, 4, 8);
		assertTrue(activity.isFinishing());
	}

	/**
	 * Mode 1 shows no lock, so the bar and Back handling are tested without a lock panel in the
	 * way.
	 */
	@Test
	public void quickBarOpensOnASwipeUpAndClosesOnTouchUpOrBack() {
		prefs.putBoolean("music_switcher", true);
		ScreenSaverActivity activity = ScreenSaverActivityTest.start(1);
		View bar = panel(activity, "screen_saver_layout_operation");
		assertEquals(View.GONE, bar.getVisibility());

		swipeUp(activity);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertFalse(activity.getScreenSaverLayout().isEnabled());
		// An UP anywhere on the window closes the bar and re-enables the saver layout.
		ScreenSaverActivityTest.touch(activity.getWindow().getDecorView(), MotionEvent.ACTION_UP, 20, 20);
		idle();
		assertEquals(View.GONE, bar.getVisibility());
		assertTrue(activity.getScreenSaverLayout().isEnabled());

		swipeUp(activity);
		// Back with the bar open closes it and keeps the activity, whereas Back in mode 1 with
		// nothing open finishes it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(activity.getScreenSaverLayout().isEnabled());
		assertFalse(activity.isFinishing());

		// the swipe hint shows at most twice
		ScreenSaverActivityTest.start(1);
		ScreenSaverActivityTest.start(1);
		// Three starts in this test, counting the first, still give only two toasts.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	/**
	 * DOWN 20 px above the bottom of the 400 px screen and a MOVE 80 px up open the bar with no
	 * UP; idle lets the opening settle.
	 */
	private static void swipeUp(ScreenSaverActivity activity) {
		View decor = activity.getWindow().getDecorView();
		ScreenSaverActivityTest.touch(decor, MotionEvent.ACTION_DOWN, 20, 380);
		ScreenSaverActivityTest.touch(decor, MotionEvent.ACTION_MOVE, 20, 300);
		idle();
	}
}
