package com.fentalix.screensaver.view.saver.modules.weather;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalix.screensaver.view.saver.base.BaseModule2;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.tool.ResourceUtil;
import com.fentalix.weather.facade.WeatherManager;
import com.fentalix.weather.weatherIf.WeatherInfo;

/**
 * 天气详情：城市、发布时间、天气、最低和最高温度，三行
 */
public class WeatherDetailsModule extends BaseModule2 {

	private static final String[] NAMES = { "weather_details_txt_city", "weather_details_txt_time",
			"weather_details_txt_weather", "weather_details_txt_temp_l_pre", "weather_details_txt_temp_l",
			"weather_details_txt_temp_h_pre", "weather_details_txt_temp_h" };

	// 按 NAMES 的顺序
	private TextView[] texts = new TextView[NAMES.length];

	private int textColor = Color.WHITE;

	public WeatherDetailsModule(Context context) {
		super(context);
		this.setConcern(InformationCenter.Concern.WEATHER);
		addView(
				LayoutInflater.from(getContext()).inflate(
						ResourceUtil.getLayoutId(context, "layout_module_weather_details"), null),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		for (int i = 0; i < NAMES.length; i++) {
			texts[i] = (TextView) findViewById(ResourceUtil.getViewId(context, NAMES[i]));
		}
		showWeather();
	}

	@Override
	public final void onLoad(String config) {
		try {
			// 无法解析的颜色保留原来的(默认白色)
			textColor = Color.parseColor(config);
		} catch (Exception e) {
		}
		updateAlpha();
	}

	@Override
	public final void onShow() {
		showWeather();
	}

	@Override
	public final void onTick() {
		showWeather();
	}

	private void showWeather() {
		WeatherInfo info = WeatherManager.getInstance(getContext()).getWeatherIf(getContext());
		// 还没有天气时为空
		texts[0].setText(info == null ? "" : info.getCity());
		texts[1].setText(info == null ? "" : info.getTime());
		texts[2].setText(info == null ? "" : info.getWeather());
		texts[4].setText(info == null ? "" : info.getTempLow() + "℃");
		texts[6].setText(info == null ? "" : info.getTempHigh() + "℃");
	}

	@Override
	public final void onLayoutChanged() {
		super.onLayoutChanged();
		// 三行字分模块的高度
		for (int i = 0; i < texts.length; i++) {
			texts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getLastHeight() / 3.5f);
		}
	}

	@Override
	public final void updateAlpha() {
		super.updateAlpha();
		// 保留颜色的RGB，透明度随模块
		for (int i = 0; i < texts.length; i++) {
			texts[i].setTextColor(Color.argb(getAlphaValue(), Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
		}
	}

	@Override
	public final void clear() {
	}

}
