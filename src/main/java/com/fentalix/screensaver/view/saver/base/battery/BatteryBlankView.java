package com.fentalix.screensaver.view.saver.base.battery;

import android.content.Context;

import com.fentalix.screensaver.view.saver.text.BaseTextView;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.InformationListener;

/**
 * A battery module that registers for battery updates but draws nothing and ignores shows and
 * ticks.
 */
public class BatteryBlankView extends BaseTextView implements InformationListener {

	public BatteryBlankView(Context context) {
		super(context);
		setConcern(InformationCenter.Concern.BATTERY);
	}

	@Override
	public final void onShow() {

	}

	@Override
	public final void onTick() {

	}
}
