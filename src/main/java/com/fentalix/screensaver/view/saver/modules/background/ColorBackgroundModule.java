package com.fentalix.screensaver.view.saver.modules.background;

import android.content.Context;
import android.graphics.Color;

import com.fentalix.screensaver.view.saver.base.BaseModule2;

/**
 * 纯色背景，颜色取自布局的text_color
 */
public class ColorBackgroundModule extends BaseModule2 {

	private int color = Color.BLACK;

	public ColorBackgroundModule(Context context) {
		super(context);
	}

	@Override
	public final void onLoad(String config) {
		try {
			// 无法解析的颜色保留原来的(默认黑色)
			color = Color.parseColor(config);
		} catch (Exception e) {
		}
		updateAlpha();
	}

	@Override
	public final void updateAlpha() {
		super.updateAlpha();
		// 保留颜色的RGB，透明度随模块
		setBackgroundColor(Color.argb(getAlphaValue(), Color.red(color), Color.green(color), Color.blue(color)));
	}

	@Override
	public final void clear() {
		setBackgroundDrawable(null);
	}
}
