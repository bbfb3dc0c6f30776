/*
 * Passes Wi-Fi changes to a WifiTile's icon: level changes go through applyLevelIcon and switching
 * off shows image_wifi_5, while switching on leaves the icon until the next level report.
 */
package com.fentalix.entrance.tile;

import com.fentalix.controler.tools.WifiStateListener;
import com.fentalix.tool.ResourceUtil;

final class WifiTileListener implements WifiStateListener {
	private WifiTile tile;
	WifiTileListener(WifiTile t) {
		tile = t;
	}

	@Override
	public final void onLevelChanged(int level) {
		tile.applyLevelIcon(tile.imageView, level);
	}

	@Override
	public final void onStateChanged(boolean enabled) {
		if(!enabled) {
			tile.imageView.setBackgroundResource(ResourceUtil.getDrawableId(tile.context, "image_wifi_5"));
		}
	}
}
