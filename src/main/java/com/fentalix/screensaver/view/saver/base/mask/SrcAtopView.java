/*
 * Masked bitmap view that composites its frame onto what is below using SRC_ATOP.
 */
package com.fentalix.screensaver.view.saver.base.mask;

import android.content.Context;
import android.graphics.PorterDuff;

public class SrcAtopView extends MaskedBitmapView {


	public SrcAtopView(Context context) {
		super(context);
		this.setMode(PorterDuff.Mode.SRC_ATOP);
	}
}
