/*
 * Moves a placement property with touch instead of time: the touch coordinate on one axis, in
 * design units, serves as Track's clock. The value therefore follows the finger's offset from
 * where the touch began, and adjust keeps it within min and max.
 */
package com.fentalix.screensaver.view.saver.animation;

import com.fentalix.screensaver.view.saver.base.Placement;
import com.fentalix.screensaver.view.saver.screen.ScreenUtils;

/**
 * 约束track
 */
public final class ClampTrack
extends Track {
	private int axis;
	/**
	 * The extreme defaults leave values unclamped until setMax or setMin is called.
	 */
	private int max = Integer.MAX_VALUE;
	private int min = Integer.MIN_VALUE;

	public ClampTrack(int axis, int target, int curve, float velocity) {
		super(target, curve, velocity);
		this.axis = axis;
	}

	@Override
	public final int adjust(int value) {
		if (value > this.max) {
			value = this.max;
		}
		else if (this.min > value) {
			value = this.min;
		}
		return value;
	}

	public final void start(Placement placement, int x, int y) {
		// Axis 0 reads x against design width; any other axis value reads y against design height.
		switch (this.axis) {
			default:
				x = ScreenUtils.toDesignHeight(y);
				break;
			case 0:
				x = ScreenUtils.toDesignWidth(x);
		}
		super.start(placement, x);
	}

	public final boolean update(int x, int y, Placement placement) {
		switch (this.axis) {
			default:
				x = ScreenUtils.toDesignHeight(y);
				break;
			case 0:
				x = ScreenUtils.toDesignWidth(x);
		}
		return super.update(x, placement);
	}

	public final void setMax(int max) {
		this.max = max;
	}

	public final void setMin(int min) {
		this.min = min;
	}
}
