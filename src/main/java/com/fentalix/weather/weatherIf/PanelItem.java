/*
 * A drop target on a panel: an id, a rectangle, and an operation code to run when the touch is
 * released inside it.
 */
package com.fentalix.weather.weatherIf;

import android.graphics.Rect;

/**
 * 面板上的目标区域：拖到这里松手时执行它的操作，坐标为设计尺寸(480x800)
 */
public final class PanelItem {

	// 区域的id，对应布局中in_anim/out_anim的up_rect_id
	private String id;

	private Rect bounds;

	// 松手时执行的操作
	private int operation;

	public PanelItem(String id, Rect bounds, int operation) {
		this.id = id;
		this.bounds = bounds;
		this.operation = operation;
	}

	public final String getId() {
		return id;
	}

	public final int getOperation() {
		return operation;
	}

	public final boolean contains(int x, int y) {
		// Rect.contains includes the left and top edges but not the right and bottom ones.
		return bounds.contains(x, y);
	}
}
