/*
 * Masked bitmap view that composites its frame onto what is below using DST_OVER.
 */
package com.fentalix.screensaver.view.saver.base.mask;

import android.content.Context;
import android.graphics.PorterDuff;

public class DstOverView extends MaskedBitmapView {

	public DstOverView(Context context) {
		super(context);
		this.setMode(PorterDuff.Mode.DST_OVER);
	}
}
