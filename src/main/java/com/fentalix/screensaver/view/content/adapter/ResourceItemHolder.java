/*
 * Caches the title, image, delete and in-use views of one ResourceGridAdapter cell.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ResourceGridAdapter 一格的控件
 */
class ResourceItemHolder {

	TextView titleView;
	ImageView imageView;
	ImageView deleteView;
	ImageView usingView;
}
