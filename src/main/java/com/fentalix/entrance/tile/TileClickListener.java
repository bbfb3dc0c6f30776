package com.fentalix.entrance.tile;

import android.view.View;

/**
 * Debounces taps on a tile using the tile's lastClickTime.
 */
final class TileClickListener implements View.OnClickListener {
	private ShortcutTile tile;
	TileClickListener(ShortcutTile t) {
		tile = t;
	}

	@Override
	public final void onClick(View view) {
		long currentTimeMillis = System.currentTimeMillis();
		// ignore taps that come within 1.5 s of the last handled one
		if (currentTimeMillis - tile.lastClickTime < 1500) {
			return;
		}
		tile.onTap();
		// Only handled taps update the time, so the window is measured from the last accepted tap.
		tile.lastClickTime = currentTimeMillis;
	}
}
