/*
 * Holds the icon and label shown in one grid cell.
 */
package com.fentalix.controler.tools.share.ui;

import android.graphics.drawable.Drawable;

final class ShareItem {
	// 图标
	Drawable icon;
	// 标签
	String label;
	
	ShareItem(ShareGridAdapter shareGridAdapter) {
	}

}
