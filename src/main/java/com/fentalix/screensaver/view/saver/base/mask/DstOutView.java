/*
 * Masked bitmap view that composites its frame onto what is below using DST_OUT.
 */
package com.fentalix.screensaver.view.saver.base.mask;

import android.content.Context;
import android.graphics.PorterDuff;

public class DstOutView extends MaskedBitmapView {

	public DstOutView(Context context) {
		super(context);
		this.setMode(PorterDuff.Mode.DST_OUT);
	}
}
