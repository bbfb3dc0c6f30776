/*
 * Digital clock showing hours and minutes as four digit images plus a separator dot, each digit
 * loaded from "<basePath>/<digit>.png" through the bitmap cache. The constructor fixes the order:
 * it subscribes to TIME, asks the subclass for the inflated view, finds the five ImageViews in it
 * and draws the current time. After that, onTick redraws from the time info.
 */
package com.fentalix.screensaver.view.saver.base.datetime;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fentalix.screensaver.view.saver.base.BaseModule2;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.InformationCenter.Concern;
import com.fentalix.screensaver.view.saver.infor.InformationListener;
import com.fentalix.screensaver.view.saver.infor.TimeInfo;
import com.fentalix.tool.ResourceUtil;

import java.util.Calendar;

/**
 * 数字时钟组件
 * 
 * 
 */
public abstract class ClockBase extends BaseModule2 implements InformationListener {

	private ImageView hourTens;

	private ImageView hourUnits;

	private ImageView minTens;

	private ImageView minUnits;

	private ImageView dot;

	private Calendar now;

	private View view;

	public ClockBase(Context context) {
		super(context);
		this.setConcern(InformationCenter.Concern.TIME);
		view = createView();
		initView(context);
		updateClock();
	}

	private void updateClock() {
		// 从时间信息
		TimeInfo info = InformationCenter.getTimeInfo();
		now = (Calendar) info.getValue();
		// 获得小时
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int min = now.get(Calendar.MINUTE);
		// 构造路径
		String pathhourTens = getBasePath() + "/" + Integer.toString(hour / 10) + ".png";
		String pathhourUnits = getBasePath() + "/" + Integer.toString(hour % 10) + ".png";
		String pathminTens = getBasePath() + "/" + Integer.toString(min / 10) + ".png";
		String pathminUnits = getBasePath() + "/" + Integer.toString(min % 10) + ".png";

		// 设置
		hourTens.setImageDrawable(loadDrawable(pathhourTens));
		hourUnits.setImageDrawable(loadDrawable(pathhourUnits));
		minTens.setImageDrawable(loadDrawable(pathminTens));
		minUnits.setImageDrawable(loadDrawable(pathminUnits));
	}

	/**
	 * Called from the constructor before the image views are looked up; the returned view must
	 * contain the five clock image ids, and a base path set here is used for the first image
	 * loads.
	 */
	protected abstract View createView();

	private void initView(Context context) {
		hourTens = (ImageView) view.findViewById(ResourceUtil.getId(context, "module_clock_img_hour_ten"));
		hourUnits = (ImageView) view.findViewById(ResourceUtil.getId(context, "module_clock_img_hour_unit"));
		minTens = (ImageView) view.findViewById(ResourceUtil.getId(context, "module_clock_img_min_ten"));
		minUnits = (ImageView) view.findViewById(ResourceUtil.getId(context, "module_clock_img_min_unit"));
		dot = (ImageView) view.findViewById(ResourceUtil.getId(context, "module_clock_img_dot"));
		dot.setImageDrawable(loadDrawable(getBasePath() + "/" + "dot.png"));
	}

	/**
	 * 布局换了文件夹时，数字和点都从新文件夹载入
	 */
	@Override
	public final void setBasePath(String basePath) {
		super.setBasePath(basePath);
		// dot is null until initView runs, so a base path set during construction is only stored,
		// and initView and updateClock load the images later.
		if (dot != null) {
			dot.setImageDrawable(loadDrawable(getBasePath() + "/" + "dot.png"));
			updateClock();
		}
	}

	@Override
	public final void onShow() {
	}

	@Override
	public final void onTick() {
		updateClock();
	}

	@Override
	public final void clear() {
		// A later onTick reloads the four digits; the dot is reloaded only by setBasePath.
		hourTens.setImageDrawable(null);
		hourUnits.setImageDrawable(null);
		minTens.setImageDrawable(null);
		minUnits.setImageDrawable(null);
		dot.setImageDrawable(null);
	}

	@Override
	public final void updateAlpha() {
		super.updateAlpha();
		// Null checks cover calls made before initView has found the views.
		if (hourTens != null) {
			hourTens.setAlpha(getAlphaValue());
		}

		if (hourUnits != null) {
			hourUnits.setAlpha(getAlphaValue());
		}

		if (minTens != null) {
			minTens.setAlpha(getAlphaValue());
		}

		if (minUnits != null) {
			minUnits.setAlpha(getAlphaValue());
		}

		if (dot != null) {
			dot.setAlpha(getAlphaValue());
		}
	}
}
