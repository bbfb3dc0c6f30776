/*
 * Builds a ShareContent from three parts: ShareInfo's share text, the server's shareApk page
 * tagged source=weixin, and the app icon passed through WatermarkBuilder. It then hands the
 * content to PreferenceDialog.
 */
package com.fentalix.screensaver.view.content.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import com.fentalix.controler.tools.datacollect.ShareInfo;
import com.fentalix.controler.tools.share.image.WatermarkBuilder;
import com.fentalix.controler.tools.share.model.ShareContent;
import com.fentalix.controler.tools.share2.PreferenceDialog;
import com.fentalix.screensaver.assembly.AssemblyUrls;
import com.fentalix.tool.ResourceUtil;

/**
 * “分享到微信”：打开分享窗口，分享文字、下载页的链接和加了水印的图标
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
		// The icon is looked up by name at run time, decoded to a bitmap and composed with the
		// watermark before it is set on the content.
		content.setBitmap(new WatermarkBuilder(context, BitmapFactory.decodeResource(context.getResources(),
				ResourceUtil.getDrawableId(context, "icon"))).composeWatermark());
		// A new dialog is built on each click, and the key about_micro_channel, the content and 4
		// are passed straight through.
		new PreferenceDialog(activity, null).show("about_micro_channel", content, 4);
	}
}
