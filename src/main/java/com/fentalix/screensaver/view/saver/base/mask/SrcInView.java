/*
 * Masked bitmap view that composites its frame onto what is below using SRC_IN.
 */
package com.fentalix.screensaver.view.saver.base.mask;

import android.content.Context;
import android.graphics.PorterDuff;

public class SrcInView extends MaskedBitmapView {

	public SrcInView(Context context) {
		super(context);
		this.setMode(PorterDuff.Mode.SRC_IN);
	}
}
