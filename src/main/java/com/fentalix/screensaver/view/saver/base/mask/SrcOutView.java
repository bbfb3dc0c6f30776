/*
 * Masked bitmap view that composites its frame onto what is below using SRC_OUT.
 */
package com.fentalix.screensaver.view.saver.base.mask;

import android.content.Context;
import android.graphics.PorterDuff;

public class SrcOutView extends MaskedBitmapView {

	public SrcOutView(Context context) {
		super(context);
		this.setMode(PorterDuff.Mode.SRC_OUT);
	}
}
