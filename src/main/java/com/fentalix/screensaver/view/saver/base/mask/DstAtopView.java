/*
 * Masked bitmap view that composites its frame onto what is below using DST_ATOP.
 */
package com.fentalix.screensaver.view.saver.base.mask;

import android.content.Context;
import android.graphics.PorterDuff;

public class DstAtopView extends MaskedBitmapView {

	public DstAtopView(Context context) {
		super(context);
		this.setMode(PorterDuff.Mode.DST_ATOP);
	}
}
