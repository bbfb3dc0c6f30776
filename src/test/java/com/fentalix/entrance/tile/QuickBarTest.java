/*
 * Tests the shortcut tiles of the quick bar and the screen-saver layout that hosts them, under
 * Robolectric. A tile's state is read from the resource id its image background was created from.
 * tap zeroes the tile's lastClickTime before clicking, so repeated taps in one test are not
 * affected by the click before. Cases covered: the wifi, flashlight, mobile data, memory clean and
 * app launch tiles; the saver's tile row, which depends on whether the listed app is installed;
 * and the brightness and volume bars beside it.
 */
package com.fentalix.entrance.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import baba.qu.na.R;

import com.fentalix.controler.tools.FlashlightTool;
import com.fentalix.controler.tools.entry.ParseableIntent;
import com.fentalix.controler.tools.entry.match.Entry;
import com.fentalix.screensaver.view.content.welcome.LauncherPrefs;
import com.fentalix.screensaver.view.saver.ScreenSaverActivity;
import com.fentalix.tool.ResourceUtil;
import com.fentalix.tool.view.DefaultView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuickBarTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * getCreatedFromResId gives the drawable's source resource id, so states are compared as
	 * R.drawable ids.
	 */
	private static int icon(ShortcutTile tile) {
		return shadowOf(tile.getImageView().getBackground()).getCreatedFromResId();
	}

	private static void tap(ShortcutTile tile) {
		tile.lastClickTime = 0;
		tile.getImageView().performClick();
	}

	@Test
	public void wifiTileTogglesWifiAndFollowsItsLevel() {
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		// Wifi off shows image_wifi_5; after the tap turns it on, image_wifi_6 shows before any
		// connection exists.
		wifi.setWifiEnabled(false);
		WifiTile tile = new WifiTile(app);
		assertEquals(R.drawable.image_wifi_5, icon(tile));

		tap(tile);
		assertTrue(wifi.isWifiEnabled());
		assertEquals(R.drawable.image_wifi_6, icon(tile));

		// A connection with RSSI -50 and network id 1 is set, then the RSSI broadcast is delivered
		// by idling, which moves the icon to image_wifi_4.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setRssi(-50);
		shadowOf(info).setNetworkId(1);
		shadowOf(wifi).setConnectionInfo(info);
		app.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.image_wifi_4, icon(tile));

		tap(tile);
		assertFalse(wifi.isWifiEnabled());
		// The icon returns to image_wifi_5 only after the disabled-state broadcast is delivered.
		app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.image_wifi_5, icon(tile));
	}

	@Test
	public void flashlightAndMobileDataTilesToggleTheirTools() {
		FlashlightTile light = new FlashlightTile(app);
		assertEquals(R.drawable.image_light_close, icon(light));
		tap(light);
		// A fresh FlashlightTool reports the light on, so the state is not held per instance.
		assertTrue(new FlashlightTool().isOn());
		assertEquals(R.drawable.image_light_open, icon(light));
		tap(light);
		assertFalse(new FlashlightTool().isOn());

		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Mobile data starts off; each tap flips both the data setting and the icon.
		shadowOf(phone).setDataEnabled(false);
		MobileDataTile data = new MobileDataTile(app);
		assertEquals(R.drawable.image_gprs_close, icon(data));
		tap(data);
		assertTrue(phone.isDataEnabled());
		assertEquals(R.drawable.image_gprs_open, icon(data));
		tap(data);
		assertEquals(R.drawable.image_gprs_close, icon(data));
	}

	@Test
	public void memoryCleanStopsOtherBackgroundProcessesAndReports() {
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// Two cached processes are registered; after the tap, the last package the shadow recorded
		// as killed must be com.other.
		RunningAppProcessInfo own = new RunningAppProcessInfo("com.fentalix.saver", 1, new String[] {"com.fentalix.saver"});
		own.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
		RunningAppProcessInfo other = new RunningAppProcessInfo("com.other", 2, new String[] {"com.other"});
		other.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(am).setProcesses(Arrays.asList(own, other));
		Activity activity = Robolectric.setupActivity(Activity.class);
		MemoryCleanTile tile = new MemoryCleanTile(activity);
		// The tile is attached to an activity before tapping because it shows a toast and changes
		// its icon later on the looper.
		activity.setContentView(tile);
		tap(tile);
		assertEquals("com.other", shadowOf(am).getBackgroundPackage());
		assertEquals(R.drawable.image_clean_ing, icon(tile));

		// After 1.5 seconds of looper time the cleaning icon reverts, and the toast reports the
		// freed amount in megabytes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(R.drawable.image_clean, icon(tile));
		assertTrue(ShadowToast.getTextOfLatestToast().matches("清理了\\d+M内存"));
	}

	@Test
	public void appLaunchTileStartsItsEntrysApp() {
		// The entry's intent names only a component, and tapping starts exactly that class.
		Entry entry = new Entry();
		ParseableIntent intent = new ParseableIntent();
		intent.setClassName("com.example.app", "com.example.app.Main");
		entry.setIntent(intent);
		tap(new AppLaunchTile(app, entry));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("com.example.app.Main", started.getComponent().getClassName());
	}

	@Test
	public void saverHoldsTheBarWhoseTilesAndBarsMoveBrightnessAndVolume() {
		// Brightness 128, music volume 3 and the music switch are set before the saver is built,
		// since the bars read them at setup.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		LauncherPrefs.getInstance(app).putBoolean("music_switcher", true);
		Intent saver = new Intent(app, ScreenSaverActivity.class).putExtra("screen.saver.tag", 1);
		ViewGroup operation = (ViewGroup) Robolectric.buildActivity(ScreenSaverActivity.class, saver).setup().get()
				.findViewById(R.id.screen_saver_layout_operation);
		// the four switches; 微信 (assets/entry/tool_entrys.xml) gets no tile while it is absent
		assertEquals(4, ((ViewGroup) ((ViewGroup) operation.getChildAt(0)).getChildAt(0)).getChildCount());

		ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.Main");
		// Registering a launcher activity for the package makes a second saver add the fifth tile.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(wechat);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(wechat, launcher);
		Activity activity = Robolectric.buildActivity(ScreenSaverActivity.class, saver).setup().get();
		ViewGroup view = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.screen_saver_layout_operation)).getChildAt(0);
		assertEquals(DefaultView.class, view.getClass());

		// The DefaultView holds the tile row at index 0, the brightness bar at 1 and the volume
		// bar at 2.
		ViewGroup tiles = (ViewGroup) view.getChildAt(0);
		// once installed, 微信 has its worded tile after the four switches
		Class<?>[] kinds = { WifiTile.class, FlashlightTile.class, MobileDataTile.class, MemoryCleanTile.class, AppLaunchTile.class };
		assertEquals(kinds.length, tiles.getChildCount());
		for (int i = 0; i < kinds.length; i++) {
			assertEquals(kinds[i], tiles.getChildAt(i).getClass());
		}
		// The app tile's icon is looked up by the name image_jump through ResourceUtil.
		assertEquals(ResourceUtil.getDrawableId(app, "image_jump"), icon((ShortcutTile) tiles.getChildAt(4)));

		View brightness = view.getChildAt(1);
		SeekBar brightnessSeek = (SeekBar) brightness.findViewById(R.id.tool_bar_seekbar);
		// The brightness bar has 10 steps, matching a scale of 255 over 10: 128 × 10 / 255 ≈ 5
		// shows as 5, and one step up writes 6 × 255 / 10 = 153.
		assertEquals(10, brightnessSeek.getMax());
		assertEquals(5, brightnessSeek.getProgress());
		brightness.findViewById(R.id.tool_bar_image_big).performClick();
		assertEquals(6, brightnessSeek.getProgress());
		assertEquals(153, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
		// At progress 0 the down button stays at 0 and writes brightness 0, so the bar floors at
		// zero.
		brightnessSeek.setProgress(0);
		brightness.findViewById(R.id.tool_bar_image_small).performClick();
		assertEquals(0, brightnessSeek.getProgress());
		assertEquals(0, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));

		View volume = view.getChildAt(2);
		SeekBar volumeSeek = (SeekBar) volume.findViewById(R.id.tool_bar_seekbar);
		// The volume bar's max is the stream's max. Each button moves the volume one step, and
		// setting the progress to 7 writes volume 7 directly.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volumeSeek.getMax());
		assertEquals(3, volumeSeek.getProgress());
		volume.findViewById(R.id.tool_bar_image_big).performClick();
		assertEquals(4, volumeSeek.getProgress());
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		volume.findViewById(R.id.tool_bar_image_small).performClick();
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		volumeSeek.setProgress(7);
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
