package com.fentalix.screensaver.view.saver.modules.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.screensaver.controler.content.BgResource;
import com.fentalix.screensaver.controler.content.SaverResourceManager;
import com.fentalix.screensaver.view.saver.base.BaseModule2;
import com.fentalix.tool.ResourceUtil;

/**
 * 背景：用户选的背景图（相册图或下载的背景大图），没选或还没下载好时用主题自己的图
 */
public class BackgroundModule extends BaseModule2 {

	private ImageView image;

	public BackgroundModule(Context context) {
		super(context);
		addView(LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "layout_module_bg"), null),
				new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		image = (ImageView) findViewById(ResourceUtil.getId(context, "module_bg_img"));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	// 选中的背景大图下载好了就换上
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateFrame();
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getContext().registerReceiver(receiver, new IntentFilter("screen_bg_preview_loaded"));
	}

	@Override
	protected void onDetachedFromWindow() {
		getContext().unregisterReceiver(receiver);
		super.onDetachedFromWindow();
	}

	@Override
	public final void clear() {
		image.setImageDrawable(null);
	}

	@Override
	public final void updateFrame() {
		super.updateFrame();
		Bitmap chosen = loadChosen();
		if (chosen != null) {
			image.setImageDrawable(new BitmapDrawable(getResources(), chosen));
		} else {
			image.setImageDrawable(loadFrame(getBasePath(), getFrame()));
		}
	}

	@Override
	public final void updateAlpha() {
		super.updateAlpha();
		image.setAlpha(getAlphaValue());
	}

	/**
	 * bgs_choose_id 为 "-1" 是相册图，否则是背景名；背景大图不在时由加载器去下载
	 */
	private Bitmap loadChosen() {
		String id = getContext().getSharedPreferences("bgs_choose_xml", Context.MODE_PRIVATE).getString("bgs_choose_id", null);
		if (id == null) {
			return null;
		}
		BackgroundLoader loader = BackgroundLoader.getInstance(getContext());
		BgResource res = new BgResource();
		if ("-1".equals(id)) {
			res.setName(id);
			res.setBigPicturePath(loader.getAlbumBackground());
		} else {
			int index = loader.getOnlineList().indexOf(named(id));
			if (index >= 0) {
				res = loader.getOnlineList().get(index);
			} else {
				res = named(id);
				res.setBigPicturePath(SaverResourceManager.getBigPicturePath(res, getContext()));
			}
		}
		return loader.loadBitmap(res, -1, -1);
	}

	private static BgResource named(String name) {
		BgResource res = new BgResource();
		res.setName(name);
		return res;
	}
}
