/*
 * Opens the follow address from the share config in whatever app handles it, through an
 * ACTION_VIEW intent.
 */
package com.fentalix.screensaver.view.content.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fentalix.controler.tools.share.loader.ShareConfigLoader;

/**
 * “关注我们”：打开分享配置中follow的页面
 */
final class AttentionClickListener implements View.OnClickListener {
	private final Activity activity;

	AttentionClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(ShareConfigLoader.loadConfig(activity.getApplicationContext()).getFollow()));
		// If the activity cannot start, for example because no app handles that address, the
		// exception is printed and the click does nothing.
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
