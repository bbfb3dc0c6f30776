/*
 * Alarm status module. It inflates a layout holding an icon and a text, then on construction and
 * on each tick reads the first alarm text from InformationCenter. When that text has content, the
 * icon shows frame 0 of the "alarm" assets and the text uses the color and typeface kept by
 * BaseTextView; otherwise both views are hidden. Layout changes size the text and icon from the
 * module height, and alpha changes are applied to both views.
 */
package com.fentalix.screensaver.view.saver.alarm;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalix.screensaver.view.saver.text.BaseTextView;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.InformationCenter.Concern;
import com.fentalix.screensaver.view.saver.infor.InformationListener;
import com.fentalix.tool.ResourceUtil;

public class AlarmView extends BaseTextView implements InformationListener {
	private TextView text;
	private ImageView icon;
	private View rootView;
	public AlarmView(Context context) {
		super(context);
		// Through BaseTextView, setBasePath("alarm") also tries to load the typeface that
		// showAlarm later applies.
		setConcern(Concern.AlARM);
		setBasePath("alarm");
		rootView = LayoutInflater.from(getContext()).inflate(
				ResourceUtil.getLayoutId(getContext(), "layout_module_alarm"),
				null);
		// This inflated view is added beside the one BaseTextView already added in its own
		// constructor.
		addView(rootView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		initView(context);
		// Calls to showAlarm come only after initView, because it uses icon and text.
		showAlarm();
		

	}
	private void showAlarm() {
    	if(getBasePath()!=null){
    		// Trimmed so whitespace-only alarm text counts as empty.
    		String alarmText = InformationCenter.getAlarmInfo().getText(0);
    		if(alarmText!=null && !TextUtils.isEmpty(alarmText.trim())){
    		 // Frame 0 under the base path is the alarm icon image.
    		 icon.setBackgroundDrawable(loadFrame(getBasePath(),0));
    		 text.setText(alarmText);
    		 text.setTextColor(getTextColor());
    		 text.setTypeface(getTypeface());
    		 text.setVisibility(View.VISIBLE);
    		 icon.setVisibility(View.VISIBLE);
    		}else{
    		 icon.setVisibility(View.GONE);
    		 text.setVisibility(View.GONE);
    		}
    		
    	}
    }
	private void initView(Context context) {
		icon = (ImageView) rootView.findViewById(ResourceUtil.getViewId(context, "module_alarm_img"));
		text =  (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "module_alarm_txt"));
	}
	@Override
	public final void onShow() {
	}
	@Override
    public final void onLayoutChanged(){
    	super.onLayoutChanged();
    	if(text!=null){
    		// Text size in pixels equals the module's last height, so a 40 px high module gets 40
    		// px text.
    		float textSize = getLastHeight();
    		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) icon.getLayoutParams();
    		// Square icon, with a gap of half the module height, e.g. 40 px high gives a 20 px margin.
    		lp.rightMargin = (int) (getLastHeight()/2.0);
    		lp.width=getLastHeight();
    		lp.height = getLastHeight();
    		icon.setLayoutParams(lp);		
    	}
    }
	@Override
	public final void onTick() {
		showAlarm();
	}
	@Override
	public final void clear() {
		icon.setImageDrawable(null);
	}
	@Override
    public final void updateAlpha() {
    	super.updateAlpha();
        if(icon!=null){
            icon.setAlpha(getAlphaValue());
        }
        if(text!=null){
            // The RGB of the configured text color is kept and only its alpha is replaced, e.g.
            // white with alpha 128 becomes 0x80FFFFFF.
            int red = Color.red(getTextColor());
            int green = Color.green(getTextColor());
            int blue = Color.blue(getTextColor());
            text.setTextColor(Color.argb(getAlphaValue(), red, green, blue));
            }
    }
}
