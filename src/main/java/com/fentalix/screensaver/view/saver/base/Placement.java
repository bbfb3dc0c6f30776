/*
 * Mutable holder of a module's position, size, alpha, frame and angle, edited in place by
 * animations.
 */
package com.fentalix.screensaver.view.saver.base;

public final class Placement {

	// 位置属性
	public int left = 0;

	public int top = 0;

	public int width = 0;

	public int height = 0;

	// 透明度属性
	public int alpha = 255;

	// 帧数
	public int frame = 0;
	
	//角度
	public int angle = 0;

}
