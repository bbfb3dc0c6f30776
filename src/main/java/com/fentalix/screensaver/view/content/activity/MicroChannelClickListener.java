package com.fentalix.screensaver.view.content.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fentalix.controler.tools.datacollect.ShareInfo;
import com.fentalix.controler.tools.share.model.ShareContent;
import com.fentalix.controler.tools.share2.PreferenceDialog;
import com.fentalix.screensaver.assembly.AssemblyUrls;

/**
 * “分享到微信”：打开分享窗口，分享文字和下载页的链接
 */
final class MicroChannelClickListener implements View.OnClickListener {
	private final Context context;
	private final Activity activity;

	MicroChannelClickListener(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ShareContent content = new ShareContent();
		content.setText(ShareInfo.getInstance(context).getShareText());
		content.setUrl(AssemblyUrls.SERVER + "/shareApk.html?source=weixin");
		new PreferenceDialog(activity, null).show("about_micro_channel", content, 4);
	}
}
