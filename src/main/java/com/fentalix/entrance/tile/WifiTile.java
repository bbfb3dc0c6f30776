/*
 * A tile that shows the Wi-Fi signal level and toggles Wi-Fi on tap. The icon is first set from
 * the tool's level, then a WifiTileListener updates it when the level or enabled state changes.
 * onDetach releases the tool.
 */
package com.fentalix.entrance.tile;

import android.content.Context;
import android.widget.ImageView;

import com.fentalix.controler.tools.WifiTool;
import com.fentalix.tool.ResourceUtil;

public final class WifiTile extends ShortcutTile {
	ImageView imageView ;
	private WifiTool wifiTool;
	Context context;
	public WifiTile(Context context) {
		super(context);
		imageView=getImageView();
		// wifiTool already exists here because initView ran inside the super constructor.
		wifiTool.setStateListener(new WifiTileListener(this));
	}

	@Override
	protected final void initView(Context context) {
		this.context = context;
		wifiTool = new WifiTool(context);
	}

	@Override
	protected final void updateIcon(ImageView iconBackground) {
		applyLevelIcon(iconBackground, wifiTool.getLevel());
	}

	/**
	 * Maps a level to an icon: -1 gives image_wifi_6, 0 gives image_wifi_5, 1 to 4 give
	 * image_wifi_1 to image_wifi_4, and any other value falls back to image_wifi_4.
	 */
	final void applyLevelIcon(ImageView iconBackground, int level) {
		switch (level) {
		case -1:
			iconBackground.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_wifi_6"));
			break;
		case 0:
			iconBackground.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_wifi_5"));
			break;
		case 1:
			iconBackground.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_wifi_1"));
			break;
		case 2:
			iconBackground.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_wifi_2"));
			break;
		case 3:
			iconBackground.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_wifi_3"));
			break;
		case 4:
			iconBackground.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_wifi_4"));
			break;
		default:
			iconBackground.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_wifi_4"));
		}
	}

	@Override
	protected final void onTap() {
		// A level of 0 is taken to mean Wi-Fi is off. Disabling sets no icon here;
		// WifiTileListener shows image_wifi_5 once the state turns off.
		if (wifiTool.getLevel() == 0) {
			wifiTool.enable();
			imageView.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_wifi_6"));
		} else {
			wifiTool.disable();
		}
	}

	@Override
	protected final void onDetach() {
		wifiTool.release();
	}
}
