/*
 * Analog clock in the "basesecond" style, with a continually redrawn second hand.
 */
package com.fentalix.screensaver.view.saver.clock;

import android.content.Context;

public class SecondClock extends AnalogClock {

	public SecondClock(Context context) {
		super(context);
		setStyleName("basesecond");
		setShowSeconds(true);		
	}

}
