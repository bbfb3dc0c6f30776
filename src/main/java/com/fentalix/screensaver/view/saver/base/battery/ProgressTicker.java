/*
 * Animates BatteryImageView's charging fill by adding progressStep every 100 ms and redrawing. For
 * example, at level 40 it resets after progress passes 0.6, about every 6 seconds.
 */
package com.fentalix.screensaver.view.saver.base.battery;

import com.fentalix.screensaver.view.saver.infor.InformationCenter;

final class ProgressTicker implements Runnable {
	private BatteryImageView owner;

	ProgressTicker(BatteryImageView owner) {
		this.owner = owner;
	}

	public final void run() {
		if (1.0 - ((Integer) InformationCenter.getInstance().getBatteryLevel()) / 100.0 < owner.progress) {
			owner.progress = 0f;
		}

		owner.postInvalidate();
		owner.progress += owner.progressStep;
		owner.handler.postDelayed(this, 100);
	}
}
