package com.fentalix.screensaver.view.saver;

import android.graphics.Rect;

/**
 * 锁屏上可拖动的区域(把手)，坐标为设计尺寸(480x800)
 */
public final class SaverView {

	// 区域的id，对应布局中anim_control的rect_id
	private String id;

	private Rect bounds;

	public SaverView(String id, Rect bounds) {
		this.id = id;
		this.bounds = bounds;
	}

	public final String getId() {
		return id;
	}

	public final boolean contains(int x, int y) {
		return bounds.contains(x, y);
	}
}
