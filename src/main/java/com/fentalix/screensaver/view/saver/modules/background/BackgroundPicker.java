package com.fentalix.screensaver.view.saver.modules.background;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentalix.screensaver.view.saver.base.ModuleLoader;

import java.io.IOException;

/**
 * 背景区块：用户换了背景（bgs_choose_id）时重新载入区块，区块里的背景模块就显示新选的图
 */
public class BackgroundPicker extends ModuleLoader {

	// SharedPreferences 只弱引用监听者，这里留着它
	private SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
			if ("bgs_choose_id".equals(key)) {
				try {
					onHide();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	};

	public BackgroundPicker(Context context) {
		super(context);
		context.getSharedPreferences("bgs_choose_xml", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener);
	}
}
