/*
 * Concrete clock whose view comes from the clock layout resource, inflated and added to fill the
 * module.
 */
package com.fentalix.screensaver.view.saver.base.datetime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fentalix.tool.ResourceUtil;

/**
 * 图片时钟
 * 
 */
public class ClockModule extends ClockBase {

	public ClockModule(Context context) {
		super(context);
	}

	@Override
	protected final View createView() {
		// Runs inside the ClockBase constructor, before the image views exist, so this only stores
		// the folder used for the first loads.
		this.setBasePath("clock");
		View view = LayoutInflater.from(getContext()).inflate(
				ResourceUtil.getLayoutId(getContext(), "layout_module_time_clock"), null);
		addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return view;
	}

}
