/*
 * Click listener that cancels the owning DialogView's share dialog; the default title layout
 * attaches it to its close image.
 */
package com.fentalix.controler.tools.share;

import android.view.View;

/**
 * 关闭点击监听器
 */
final class CancelClickListener implements View.OnClickListener {
	private DialogView dialogView;

	CancelClickListener(DialogView dialogView) {
		this.dialogView = dialogView;
	}

	@Override
	public final void onClick(View v) {
		dialogView.shareDialog.cancel();
	}
}
