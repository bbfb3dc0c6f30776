/*
 * Shows the battery level as text over a background frame chosen from the battery status. It
 * inflates a layout by resource name and fills the whole module with it. While charging,
 * FrameTicker cycles background frames 1 to 4 once a second; frame 4 is shown when full and frame
 * 0 otherwise. The text is sized from the last layout height. onTick() runs the status step and
 * then the text refresh.
 */
package com.fentalix.screensaver.view.saver.base.battery;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalix.screensaver.view.saver.text.BaseTextView;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.InformationListener;
import com.fentalix.tool.ResourceUtil;

public class BatteryTextView extends BaseTextView implements InformationListener {

	private View batteryView;
	TextView batteryText;
	int frameIndex = 0;
	public Handler handler = new Handler();

	/**
	 * Shared instance, so removeCallbacks() can cancel it before it is posted again.
	 */
	private final Runnable frameTicker = new FrameTicker(this);

	public BatteryTextView(Context context) {
		super(context);
		setBasePath("");
		setConcern(InformationCenter.Concern.BATTERY);

		// The layout and the view inside it are looked up by name through ResourceUtil.
		batteryView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "layout_module_battery"), null);
		LinearLayout.LayoutParams matchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		addView(batteryView, matchParams);

		initView(context);

		// The status step runs before the first text refresh, so the status-based background and
		// text are set before the level is shown.
		showBattery();
		this.refreshText();
	}

	private void initView(Context context) {
		batteryText = (TextView)this.batteryView.findViewById(ResourceUtil.getViewId(context, "module_battery_txt"));
		batteryText.setText("");
		batteryText.setGravity(Gravity.CENTER);
	}

	/**
	 * Does nothing while the base path is the empty string, the value the constructor sets.
	 */
	private void showBattery() {

		if ("".equals(getBasePath())) {

		} else {
			int status = InformationCenter.getInstance().getBatteryStatus();

			// Text is cleared during charging so the animated frames stand alone.
			if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
				batteryText.setText("");
				handler.removeCallbacks(frameTicker);
				handler.postDelayed(frameTicker, 0);
			} else if (status == BatteryManager.BATTERY_STATUS_FULL) {
				// When full, the ticker stops and frame 4 stays as a fixed background.
				batteryText.setText("");
				handler.removeCallbacks(frameTicker);
				batteryText.setBackgroundDrawable(loadFrame(getBasePath(), 4));
			} else {
				// Not charging: the ticker stops, frame 0 is shown, and the level appears in the
				// module's color and typeface.
				handler.removeCallbacks(frameTicker);
				batteryText.setBackgroundDrawable(loadFrame(getBasePath(), 0));

				Integer level = (Integer) InformationCenter.getInstance().getBatteryLevel();

				if (level != null) {
					batteryText.setText(Integer.toString(level));
					batteryText.setTextColor(getTextColor());
					batteryText.setTypeface(getTypeface());
					batteryText.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public final void onShow() {
		showBattery();
	}

	@Override
	public final void onLayoutChanged() {
		super.onLayoutChanged();

		if (batteryText != null) {
			float aHeight = getLastHeight();
			int aWidth = getLastWidth();

			// Text takes three quarters of the height in pixels, for example 60 px for an 80 px
			// tall module.
			float textSize = aHeight;
			textSize *= 3f;
			textSize /= 4f;
			batteryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			// The cast requires the text view's parent in the inflated layout to be a
			// LinearLayout.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) batteryText.getLayoutParams();
			layoutParams.width = aWidth;
			layoutParams.height = (int) aHeight;
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			batteryText.setLayoutParams(layoutParams);
		}
	}

	@Override
	public final void onTick() {
		showBattery();
		refreshText();
	}

	/**
	 * Unlike showBattery(), this runs whatever the base path is.
	 */
	private void refreshText() {

		int status = InformationCenter.getInstance().getBatteryStatus();
		Integer level = (Integer) InformationCenter.getInstance().getBatteryLevel();

		// While charging or full, the text is blanked and only the background frames show the
		// state.
		if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
			batteryText.setText("");
		} else {
			if (level != null && !level.equals("")) {
				batteryText.setText(level.toString());
			}
		}
	}

	@Override
	public final void clear() {
		handler.removeCallbacks(frameTicker);
	}
}
