/*
 * Click listener that cancels the owning DialogView's share dialog; DialogView attaches it to a
 * custom layout's layout_title_close view.
 */
package com.fentalix.controler.tools.share;

import android.view.View;

/**
 * 关闭窗口点击监听器
 */
final class CloseClickListener implements View.OnClickListener {
	private DialogView dialogView;

	CloseClickListener(DialogView dialogView) {
		this.dialogView = dialogView;
	}

	@Override
	public final void onClick(View v) {
		dialogView.shareDialog.cancel();
	}
}
