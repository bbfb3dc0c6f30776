/*
 * Cycles BatteryTextView's background through frames 1, 2, 3, 4 and back to 1, one per second.
 * Starting from index 0, the first frame shown is 1. It keeps reposting itself until removed from
 * the handler.
 */
package com.fentalix.screensaver.view.saver.base.battery;

final class FrameTicker implements Runnable {

	private BatteryTextView owner;

	public FrameTicker(BatteryTextView view) {
		owner = view;
	}

	public final void run() {

		if (4 > owner.frameIndex) {
			owner.frameIndex++;
		} else {
			owner.frameIndex = 1;
		}

		owner.batteryText.setBackgroundDrawable(BatteryTextView.loadFrame(owner.getBasePath(), owner.frameIndex));
		owner.handler.postDelayed(this, 1000);
	}
}
