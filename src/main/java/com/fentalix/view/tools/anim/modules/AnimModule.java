/*
 * Contract every animation module meets: lifecycle calls (update, draw, release), touch and click
 * handling, and notices of events, actions, commands and accelerometer readings from the hosting
 * view.
 */
package com.fentalix.view.tools.anim.modules;

import android.graphics.Canvas;

//modules.xml 中一个动画组件, 坐标为屏幕像素
public interface AnimModule {

	public void release();

	public void setSize(int width, int height);

	public void update();

	public void draw(Canvas canvas);

	public void setListener(ModuleListener listener);

	public void onEvent(String name, int arg1, int arg2);

	/**
	 * Takes screen pixels, like draw.
	 */
	public boolean contains(int x, int y);

	/**
	 * "null" means the module takes no clicks.
	 */
	public String getAction();

	public void onTouchDown(int x, int y);

	public void onTouchUp(int x, int y);

	public void performClick();

	public void onTouchMove(int x, int y);

	public void onFinish(String name, int arg1, int arg2);

	public void onAction(String action);

	public void onStop(String name);

	public void onCommand(String command);

	public void onAccelerometer(float x, float y);
}
