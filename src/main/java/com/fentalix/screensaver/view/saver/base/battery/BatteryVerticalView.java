/*
 * BatteryImageView with the horizontal flag cleared, so the fill band rises from the bottom edge
 * as the level grows.
 */
package com.fentalix.screensaver.view.saver.base.battery;

import android.content.Context;

import com.fentalix.screensaver.view.saver.infor.InformationCenter;

public class BatteryVerticalView extends BatteryImageView {

	public BatteryVerticalView(Context context) {
		super(context);
		setConcern(InformationCenter.Concern.BATTERY);
		setHorizontal(false);
	}
}
