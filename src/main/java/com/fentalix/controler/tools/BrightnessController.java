/*
 * Maps the system screen brightness, stored as 0..255, onto a 0..10 scale, and writes it back in
 * manual mode.
 */
package com.fentalix.controler.tools;

import android.content.Context;
import android.provider.Settings;

/**
 * 屏幕亮度，分 0..10 级（系统亮度 0..255，手动模式）
 */
public class BrightnessController {
	private final Context context;

	public BrightnessController(Context context) {
		this.context = context;
	}

	public int getLevel() {
		int brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
		// Example: 128 gives 128*10/255f ≈ 5.02, which rounds to 5. A missing setting falls back
		// to 255, which is level 10.
		return Math.round(brightness * 10 / 255f);
	}

	public void setLevel(int level) {
		// The level is clamped to 0..10. Level 5 writes 5*255/10 = 127 with integer division, and
		// getLevel reads that back as 5.
		level = Math.max(0, Math.min(10, level));
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, level * 255 / 10);
	}
}
