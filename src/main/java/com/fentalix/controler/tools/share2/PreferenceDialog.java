/*
 * Shows a share dialog unless the flag stored for the key is false, and routes the chosen target
 * to a ShareManager call selected by index. show wires the dialog to listener objects that are
 * given this instance, the content and the index, so the user's choice is shared through share.
 */
package com.fentalix.controler.tools.share2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.fentalix.controler.tools.share.ShareDialog;
import com.fentalix.controler.tools.share.ShareManager;
import com.fentalix.controler.tools.share.model.ShareContent;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 分享窗口：用户选择分享目标后按index所指的方式分享内容。
 * index：0 文本，1 文本和图片，2 只有图片，3 文本和Url，4 文本、Url和图片。
 * 窗口取消时在配置share_xml中以key记下ShareDialog.isDontShowAgain()，
 * 其值为true表示下次仍显示（未勾选“下次不再显示”）。
 */
public class PreferenceDialog {

	private final Activity activity;
	private final IWXAPI api;
	/**
	 * Package-visible editor over the same share_xml preferences that show reads its flag from.
	 */
	SharedPreferences.Editor config;

	public PreferenceDialog(Activity activity, IWXAPI api) {
		this.activity = activity;
		this.api = api;
		config = activity.getSharedPreferences("share_xml", Context.MODE_PRIVATE).edit();
	}

	public void show(String key, ShareContent content, int index) {
		// A missing key defaults to true, so the dialog is shown the first time.
		if (!activity.getSharedPreferences("share_xml", Context.MODE_PRIVATE).getBoolean(key, true)) {
			return;
		}
		ShareDialog dialog = new ShareDialog(activity, api, 0);
		if (content.getDescribe() != null) {
			dialog.setContentText(content.getDescribe());
		}
		dialog.setShareListener(new ChoiceClickListener(this, content, index, dialog));
		dialog.setOnCancelListener(new CancelListener(this, key, dialog));
		dialog.show();
	}

	void share(int shareType, ShareContent content, int index) {
		ShareManager manager = ShareManager.getInstance(activity.getApplicationContext(), api);
		// Index 0, and any value outside 1..4, use the plain shareContent path. Example: index 3
		// calls shareTitleAndText.
		switch (index) {
		case 1:
			manager.shareContentWithImage(shareType, content);
			break;
		case 2:
			manager.shareImageOnly(shareType, content);
			break;
		case 3:
			manager.shareTitleAndText(shareType, content);
			break;
		case 4:
			manager.shareTextWithImage(shareType, content);
			break;
		default:
			manager.shareContent(shareType, content);
			break;
		}
	}
}
