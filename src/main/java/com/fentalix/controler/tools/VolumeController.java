/*
 * Reads and changes the music stream volume through AudioManager, either to an absolute index or
 * by one step up or down.
 */
package com.fentalix.controler.tools;

import android.content.Context;
import android.media.AudioManager;

/**
 * 音乐音量
 */
public class VolumeController {
	private final AudioManager manager;

	public VolumeController(Context context) {
		this.manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public int getVolume() {
		return manager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public int getMaxVolume() {
		return manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public void setVolume(int volume) {
		// volume is an index in 0..getMaxVolume(). Flags 0 means no volume panel or sound
		// accompanies the change.
		manager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	public void raise() {
		// ADJUST_RAISE and ADJUST_LOWER each move the music stream by one step, again with no
		// flags.
		manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
	}

	public void lower() {
		manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
	}
}
