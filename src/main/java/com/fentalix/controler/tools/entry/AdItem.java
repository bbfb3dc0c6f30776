/*
 * Contract for an ad that can be shown as an entry: its image, id and display type.
 */
package com.fentalix.controler.tools.entry;

import android.graphics.Bitmap;

/**
 * 可做成付费入口的广告项
 */
public interface AdItem {

	Bitmap getImage();

	String getAdId();

	String getShowType();
}
