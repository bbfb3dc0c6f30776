package com.fentalix.screensaver.view.saver.base.battery;

import android.content.Context;

import com.fentalix.screensaver.view.saver.infor.InformationCenter;

/**
 * Battery bar that fills from left to right.
 */
public class BatteryHorizontalView extends BatteryImageView {

	public BatteryHorizontalView(Context context) {
		super(context);
		setConcern(InformationCenter.Concern.BATTERY);
		setHorizontal(true);
	}
}
