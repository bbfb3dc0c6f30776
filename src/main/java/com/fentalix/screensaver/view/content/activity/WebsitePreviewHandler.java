/*
 * Hides the progress bar of the given WebsitePreviewCombain when a message with what == 1 arrives.
 * Every other message is ignored, and so is a null bar.
 */
package com.fentalix.screensaver.view.content.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 分类行建好后（消息 1）隐藏等待进度条
 */
public class WebsitePreviewHandler extends Handler {

	private WebsitePreviewCombain activity;

	public WebsitePreviewHandler(WebsitePreviewCombain activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && activity.progressBar != null) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
