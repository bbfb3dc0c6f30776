/*
 * A Gallery that adds only the two-argument constructor used when it is inflated from a layout.
 */
package com.fentalix.da.wrapper.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 积分界面的引导图片
 */
public class DetialGallery extends Gallery {
	public DetialGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
