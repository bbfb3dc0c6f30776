/*
 * Builds the quick-settings panel entirely in its constructor: a horizontal row of toggle tiles
 * above a brightness bar and a volume bar. The row always holds the Wi-Fi, flashlight, mobile data
 * and memory-clean tiles. After them comes one launch tile for each start-APK entry whose intent
 * marks it as installed. All tiles share one height derived from 48 dp and split the row width
 * evenly through equal weights.
 */
package com.fentalix.tool.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.fentalix.controler.tools.entry.EntryManager;
import com.fentalix.controler.tools.entry.EntryQuery;
import com.fentalix.controler.tools.entry.match.Entry;
import com.fentalix.entrance.tile.AppLaunchTile;
import com.fentalix.entrance.tile.FlashlightTile;
import com.fentalix.entrance.tile.MemoryCleanTile;
import com.fentalix.entrance.tile.MobileDataTile;
import com.fentalix.entrance.tile.WifiTile;
import com.fentalix.view.tools.adjust.BrightnessBar;
import com.fentalix.view.tools.adjust.VolumeBar;

/**
 * 快捷栏：一行开关（Wi-Fi、手电筒、移动数据、清理内存，每个已安装应用的入口一个），下面是亮度条和音量条
 */
public class DefaultView extends LinearLayout {

	public DefaultView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(0xcc000000);
		// Converts 48 dp to pixels, rounded to the nearest pixel; at density 2.0 it gives 96, so
		// the padding is 24 and the tile margins are 12.
		int size = (int) (48 * context.getResources().getDisplayMetrics().density + 0.5f);
		setPadding(size / 4, size / 4, size / 4, size / 4);
		LinearLayout tiles = new LinearLayout(context);
		tiles.setOrientation(HORIZONTAL);
		LayoutParams params = new LayoutParams(0, size, 1);
		params.leftMargin = params.rightMargin = size / 8;
		tiles.addView(new WifiTile(context), params);
		// Later tiles take copies of params rather than the same object.
		tiles.addView(new FlashlightTile(context), new LayoutParams(params));
		tiles.addView(new MobileDataTile(context), new LayoutParams(params));
		tiles.addView(new MemoryCleanTile(context), new LayoutParams(params));
		for (Entry entry : EntryManager.getInstance(context).query(EntryQuery.create(context, "EntryMatcherStartAPK"), -1)) {
			// An entry without the apk_is_install extra counts as not installed and gets no tile.
			if (entry.getIntent().getBooleanExtra("apk_is_install", false)) {
				tiles.addView(new AppLaunchTile(context, entry), new LayoutParams(params));
			}
		}
		addView(tiles, new LayoutParams(LayoutParams.MATCH_PARENT, size));
		addView(new BrightnessBar(context).getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(new VolumeBar(context).getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
