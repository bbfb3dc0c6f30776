/*
 * Analog clock in the "base" style, with hour and minute hands only.
 */
package com.fentalix.screensaver.view.saver.clock;

import android.content.Context;

public class BaseClock extends AnalogClock {

	public BaseClock(Context context) {
		super(context);
		setStyleName("base");
		setShowSeconds(false);
	}

}
