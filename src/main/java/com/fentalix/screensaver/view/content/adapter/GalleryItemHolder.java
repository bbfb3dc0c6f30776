/*
 * Holds the views of one gallery page: an image, a title and a download mark for each of its three
 * slots, numbered 1 to 3.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 一页三个资源的控件：图片、名字和已下载标记
 */
public class GalleryItemHolder {

	public ImageView image1;
	public ImageView image2;
	public ImageView image3;

	public TextView title1;
	public TextView title2;
	public TextView title3;

	public ImageView download1;
	public ImageView download2;
	public ImageView download3;
}
