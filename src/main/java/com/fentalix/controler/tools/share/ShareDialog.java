/*
 * Dialog that lists the available share targets and reports the not-show-again choice. The
 * constructor loads the share config, gets the ShareManager singleton and measures the display.
 * Only then does it build the DialogView, which reads those fields and creates the grid adapter,
 * so that order must hold. After construction, callers can attach a ShareListener, replace the
 * title or description text, and read isDontShowAgain.
 */
package com.fentalix.controler.tools.share;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.fentalix.controler.tools.share.loader.ShareConfigLoader;
import com.fentalix.controler.tools.share.model.ShareConfig;
import com.fentalix.controler.tools.share.ui.ShareGridAdapter;
import com.fentalix.tool.ResourceUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 分享对话框
 */
public final class ShareDialog extends Dialog {

	boolean dontShowAgain;
	/** 自定义布局，0时DialogView使用默认布局 */
	int layoutRes = 0;
	DisplayMetrics metrics;
	/** 屏幕宽度和高度中较小的值，作为基准值 */
	int minScreenSize;
	/** 分享配置 */
	ShareConfig config;
	/** 微信注册的api对象 */
	IWXAPI api;
	/** 分享管理器 */
	ShareManager shareManager;
	/** 分享的适配器 */
	ShareGridAdapter adapter;
	/** 对话框视图 */
	private DialogView contentView;

	public ShareDialog(Activity context, IWXAPI api, int layoutRes) {
		super(context, ResourceUtil.getStyleId(context, "Theme_Spread_Dialog"));
		this.api = api;
		this.layoutRes = layoutRes;
		config = ShareConfigLoader.loadConfig(context.getApplicationContext());
		shareManager = ShareManager.getInstance(context.getApplicationContext(), api);
		metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setCanceledOnTouchOutside(true);
		// For example, a 1080×1920 display gives 1080, so DialogView makes its root 1026 px wide.
		minScreenSize = Math.min(metrics.widthPixels, metrics.heightPixels);
		contentView = new DialogView(this, getContext());
		setContentView(contentView);
	}

	/**
	 * 设置分享按钮点击监听器
	 */
	public final void setShareListener(ShareListener listener) {
		// adapter is assigned in both DialogView branches during construction, so it is set by the
		// time this method can be called.
		adapter.setListener(listener);
	}

	/** 设置分享窗口的标题(title_txt) */
	public final void setDialogTitle(String title) {
		TextView t = (TextView) contentView.titleView.findViewWithTag("title_txt");
		if (t != null) {
			t.setText(title);
		}
	}

	/**
	 * @return 如果下次不再显示
	 */
	public final boolean isDontShowAgain() {
		return dontShowAgain;
	}

	/** 设置分享的文本内容 */
	public final void setContentText(String text) {
		TextView t = (TextView) contentView.contentView.findViewWithTag("content_describe");
		if (t != null) {
			t.setText(text);
			t.setVisibility(View.VISIBLE);
		}
	}

}
