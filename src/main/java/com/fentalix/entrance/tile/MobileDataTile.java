/*
 * A tile that switches mobile data on and off. The data state is read once, when the tile is
 * built, to pick the open or closed icon. After that, each tap flips mobile data and sets the
 * matching icon directly.
 */
package com.fentalix.entrance.tile;

import android.content.Context;
import android.widget.ImageView;

import com.fentalix.controler.tools.MobileDataTool;
import com.fentalix.tool.ResourceUtil;

public final class MobileDataTile extends ShortcutTile {
	private Context context;
	private MobileDataTool mobileData;
	private ImageView imageView;
	public MobileDataTile(Context context) {
		super(context);
		imageView=getImageView();
	}

	@Override
	protected final void initView(Context context) {
		// This runs inside the ShortcutTile constructor, before this class's constructor body, so
		// the tool already exists when updateIcon reads it.
		this.context = context;
		mobileData = new MobileDataTool(context);
	}
	
	@Override
	protected final void updateIcon(ImageView iconBackground) {
		if (mobileData.isEnabled()) {
			iconBackground.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_gprs_open"));
		} else {
			iconBackground.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_gprs_close"));
		}
	}
	
	@Override
	protected final void onTap() {
		if (mobileData.isEnabled()) {
			mobileData.disable();
			imageView.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_gprs_close"));
		} else {
			mobileData.enable();
			imageView.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_gprs_open"));
		}
	}
	
	@Override
	protected final void onDetach() {
		mobileData = null;
	}
}
