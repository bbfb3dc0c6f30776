/*
 * Holds the views of one GalleryAdapter2 page: an image, a table, the designer, size and modify
 * time texts, and a SingleEntranceView.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.fentalix.entrance.view.SingleEntranceView;

/**
 * GalleryAdapter2 一页的控件：大图、作者、大小、时间和游戏入口
 */
class GalleryItemHolder2 {

	ImageView image;
	TableLayout table;
	TextView designer;
	TextView size;
	TextView modifyTime;
	SingleEntranceView adView;
}
