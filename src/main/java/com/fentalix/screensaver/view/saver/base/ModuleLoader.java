/*
 * Swaps in layout modules read from a file. On each show or tick it removes every child of the
 * target layout tagged with this loader. Then, if a path is set and a stream opens, LayoutParser
 * parses that file into the layout, with the loader passed along. Nothing happens until setLayout
 * is called. The index of the first removed child is kept in removedIndex and exposed through
 * getRemovedIndex.
 */
package com.fentalix.screensaver.view.saver.base;

import android.content.Context;

import com.fentalix.screensaver.controler.update.BitmapCache;
import com.fentalix.screensaver.view.saver.SaverConfig;
import com.fentalix.screensaver.view.saver.ScreenSaverLayout;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.InformationListener;
import com.fentalix.screensaver.view.saver.parser.LayoutParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * 一个特殊的模块，从文件载入模块到布局中，并替换之前载入的模块
 * 
 * 
 */
public class ModuleLoader implements InformationListener {

	// 存放区块的地址
	private String path = null;

	// 锚点
	private int removedIndex = -1;

	// 所关心的事件
	private InformationCenter.Concern concern = InformationCenter.Concern.NULL;

	// 安放区块的布局
	private ScreenSaverLayout layout;

	private Context context;

	public ModuleLoader(Context context) {
		this.context = context;
	}

	@Override
	public final void onShow() {
		try {
			this.onHide();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void setLayout(ScreenSaverLayout layout) {
		this.layout = layout;
		// 区块的模块放在布局声明区块的位置
		removedIndex = layout.getChildCount();
	}

	/**
	 * 设置关注事件
	 * 
	 * @param concern
	 */
	public final void setConcern(InformationCenter.Concern concern) {
		this.concern = concern;
	}

	/**
	 * 设置载入文件
	 * 
	 * @param path
	 */
	public final void setPath(String path) {
		this.path = path;
	}

	/**
	 * 隐藏自身并且载入新的模块
	 */
	public final void onHide() throws IOException {
		if (layout != null) {
			boolean recorded = false;

			for (int i = 0; i < layout.getChildCount(); ++i) {
				Object tag = layout.getChildAt(i).getTag();
				if (this.equals(tag)) {
					layout.removeViewAt(i);

					// Only the first match is recorded, so the index marks where the removed block
					// started.
					if (!recorded) {
						removedIndex = i;
						recorded = true;
					}
					// removeViewAt shifts later children down, so stepping back rechecks the same
					// index; e.g. tagged children at 2 and 3 are both removed.
					--i;
				}
			}

			// 载入新的模块
			if (path != null) {
				InputStream stream = openStream(path);
				// A null stream leaves the old modules removed and nothing added.
				if (stream != null) {
					LayoutParser parser = new LayoutParser();
					parser.parse(stream, layout, context, this);
				}
			}
		}
	}

	public final InformationCenter.Concern getConcern() {
		return concern;
	}

	@Override
	public void onTick() {
		try {
			this.onHide();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final int getRemovedIndex() {
		return this.removedIndex;
	}

	/**
	 * 从资源管理器载入流
	 */
	public static InputStream openStream(String path) {
		return BitmapCache.getInstance().openStream(path, SaverConfig.resourceSource);
	}

}
