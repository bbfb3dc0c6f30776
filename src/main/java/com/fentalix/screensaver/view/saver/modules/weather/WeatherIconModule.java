/*
 * Shows the current weather as one image, refreshed whenever the module is shown and on every
 * tick. The constructor inflates the image layout, sets the frame base path to "weather" and marks
 * the module as concerned with weather. onShow, onTick and updateFrame all end in the same lookup.
 * It reads the stored weather from WeatherManager and asks loadFrame for the frame numbered by the
 * weather type. With no stored weather, or after clear, the image is empty, and updateAlpha copies
 * the module's alpha onto it.
 */
package com.fentalix.screensaver.view.saver.modules.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentalix.screensaver.view.saver.base.BaseModule2;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.tool.ResourceUtil;
import com.fentalix.weather.facade.WeatherManager;
import com.fentalix.weather.weatherIf.WeatherInfo;

/**
 * 天气图标：显示基路径(默认 weather)中与天气类型同序号的一帧
 */
public class WeatherIconModule extends BaseModule2 {

	private ImageView image;

	public WeatherIconModule(Context context) {
		super(context);
		this.setBasePath("weather");
		this.setConcern(InformationCenter.Concern.WEATHER);
		addView(
				LayoutInflater.from(getContext()).inflate(
						ResourceUtil.getLayoutId(context, "layout_module_weather_image"), null),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// The id is found by name, so the inflated layout must contain a view named
		// module_weather_img.
		image = (ImageView) findViewById(ResourceUtil.getViewId(context, "module_weather_img"));
	}

	@Override
	public final void onShow() {
		updateFrame();
	}

	@Override
	public final void onTick() {
		updateFrame();
	}

	@Override
	public final void clear() {
		image.setImageDrawable(null);
	}

	@Override
	public final void updateFrame() {
		super.updateFrame();
		WeatherInfo info = WeatherManager.getInstance(getContext()).getWeatherIf(getContext());
		// 还没有天气时不显示图标
		image.setImageDrawable(info == null ? null : loadFrame(getBasePath(), info.getType()));
	}

	@Override
	public final void updateAlpha() {
		super.updateAlpha();
		image.setAlpha(this.getAlphaValue());
	}

}
