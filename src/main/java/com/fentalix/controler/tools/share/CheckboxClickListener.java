/*
 * Click listener for the not-show-again row that DialogView builds. Each click flips a local
 * checked flag and writes its opposite into the share dialog's dontShowAgain. It then swaps the
 * check image between the on and off drawables.
 */
package com.fentalix.controler.tools.share;

import android.view.View;
import android.widget.ImageView;

/**
 * 下次不再显示点击监听器
 */
final class CheckboxClickListener implements View.OnClickListener {
	private final ImageView checkBox;
	private final int onIconRes;
	private final int offIconRes;
	private boolean checked;
	private DialogView dialogView;

	CheckboxClickListener(DialogView dialogView, ImageView checkBox, int onIconRes, int offIconRes) {
		this.dialogView = dialogView;
		this.checkBox = checkBox;
		this.onIconRes = onIconRes;
		this.offIconRes = offIconRes;
		checked = false;
	}

	@Override
	public final void onClick(View v) {
		checked = !checked;
		dialogView.shareDialog.dontShowAgain = !checked;

		if (checked) {
			checkBox.setBackgroundResource(onIconRes);
		} else {
			checkBox.setBackgroundResource(offIconRes);
		}
	}
}
