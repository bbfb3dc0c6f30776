/*
 * Masked bitmap view that composites its frame onto what is below using DST_IN.
 */
package com.fentalix.screensaver.view.saver.base.mask;

import android.content.Context;
import android.graphics.PorterDuff;

public class DstInView extends MaskedBitmapView {

	public DstInView(Context context) {
		super(context);
		this.setMode(PorterDuff.Mode.DST_IN);
	}
}
