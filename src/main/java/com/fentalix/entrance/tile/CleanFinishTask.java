/*
 * Ends a memory clean: it clears the tile's busy flag, restores the idle icon and shows a toast
 * with the change in used memory.
 */
package com.fentalix.entrance.tile;

import android.widget.Toast;

import com.fentalix.controler.tools.MemoryTool;
import com.fentalix.tool.ResourceUtil;

final class CleanFinishTask implements Runnable {
	private MemoryCleanTile tile;
	private final long startTime;
	CleanFinishTask(MemoryCleanTile t, long start) {
		tile = t;
		startTime = start;
	}

	public final void run() {
		tile.cleaning = false;
		tile.imageView.setBackgroundResource(ResourceUtil.getDrawableId(tile.context, "image_clean"));
		// The difference is divided by 1024 and its sign dropped: a start of 300000 and a reading
		// of 250000 give -50000/1024 = -48, shown as 48.
		long value = Math.abs((MemoryTool.getUsedMemory() - this.startTime) / 1024L);
		Toast.makeText(tile.context,"清理了" + Long.toString(value) + "M内存", Toast.LENGTH_SHORT).show();
	}
}
