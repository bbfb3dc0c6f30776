package com.fentalix.view.tools.anim;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

//设计分辨率和实际分辨率的转换
public abstract class ScreenScaler {
	private int designHeight;
	private int designWidth;
	private Display display;
	private int screenWidth;
	private int screenHeight;

	/**
	 * Only the display is stored here. The sizes stay 0 until setDesignSize runs.
	 */
	public ScreenScaler(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		this.display = windowManager.getDefaultDisplay();
	}

	/**
	 * The conversions divide by the design or screen fields, so setDesignSize must be called first
	 * or they throw ArithmeticException. For example, with screenWidth 720 and designWidth 480, a
	 * value of 240 becomes 360.
	 */
	public final int toScreenWidth(int value) {
		return value * this.screenWidth / this.designWidth;
	}

	public abstract int readWidth(Display display);

	public final int toScreenHeight(int value) {
		return value * this.screenHeight / this.designHeight;
	}

	public abstract int readHeight(Display display);

	/**
	 * The screen sizes are read again from the display on every call.
	 */
	public final void setDesignSize(int designWidth, int designHeight) {
		this.designWidth = designWidth;
		this.designHeight = designHeight;
		this.screenWidth = readWidth(this.display);
		this.screenHeight = readHeight(this.display);
	}

	public final int toDesignWidth(int value) {
		return value * this.designWidth / this.screenWidth;
	}

	public final int toDesignHeight(int value) {
		return value * this.designHeight / this.screenHeight;
	}
}
