package com.fentalix.screensaver.view.content.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fentalix.controler.tools.share.MarketRegistry;

/**
 * “评分”：在应用市场中打开本应用的页面，已安装的市场按分享配置的优先级选择
 */
final class EvaluateClickListener implements View.OnClickListener {
	private final Activity activity;

	EvaluateClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
		String market = MarketRegistry.getInstance(activity.getApplicationContext()).getPrimaryPackage();
		// When the registry reports no package, the intent stays open and the system picks any app
		// that handles market links. A start failure is only printed.
		if (market != null) {
			intent.setPackage(market);
		}
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
