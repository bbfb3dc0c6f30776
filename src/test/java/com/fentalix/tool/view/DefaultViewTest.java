package com.fentalix.tool.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import baba.qu.na.R;

import com.fentalix.entrance.tile.FlashlightTile;
import com.fentalix.entrance.tile.MemoryCleanTile;
import com.fentalix.entrance.tile.MobileDataTile;
import com.fentalix.entrance.tile.WifiTile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultViewTest {

	@Test
	public void barHoldsTheTilesAndItsBarsMoveBrightnessAndVolume() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		DefaultView view = new DefaultView(activity);
		activity.setContentView(view);

		ViewGroup tiles = (ViewGroup) view.getChildAt(0);
		assertEquals(WifiTile.class, tiles.getChildAt(0).getClass());
		assertEquals(FlashlightTile.class, tiles.getChildAt(1).getClass());
		assertEquals(MobileDataTile.class, tiles.getChildAt(2).getClass());
		assertEquals(MemoryCleanTile.class, tiles.getChildAt(3).getClass());

		View brightness = view.getChildAt(1);
		SeekBar brightnessSeek = (SeekBar) brightness.findViewById(R.id.tool_bar_seekbar);
		assertEquals(10, brightnessSeek.getMax());
		assertEquals(5, brightnessSeek.getProgress());
		brightness.findViewById(R.id.tool_bar_image_big).performClick();
		assertEquals(6, brightnessSeek.getProgress());
		assertEquals(153, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
		brightnessSeek.setProgress(10);
		brightness.findViewById(R.id.tool_bar_image_big).performClick();
		assertEquals(10, brightnessSeek.getProgress());
		assertEquals(255, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
		brightnessSeek.setProgress(0);
		brightness.findViewById(R.id.tool_bar_image_small).performClick();
		assertEquals(0, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));

		View volume = view.getChildAt(2);
		SeekBar volumeSeek = (SeekBar) volume.findViewById(R.id.tool_bar_seekbar);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volumeSeek.getMax());
		assertEquals(3, volumeSeek.getProgress());
		volume.findViewById(R.id.tool_bar_image_big).performClick();
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(4, volumeSeek.getProgress());
		volume.findViewById(R.id.tool_bar_image_small).performClick();
		volume.findViewById(R.id.tool_bar_image_small).performClick();
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		volumeSeek.setProgress(7);
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
