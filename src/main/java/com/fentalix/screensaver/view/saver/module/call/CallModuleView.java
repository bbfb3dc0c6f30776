/*
 * Shows the missed-call module: it inflates its layout, picks up the icon, badge and count label,
 * and reads the missed-call count once in the constructor, so later calls do not change what it
 * shows. Frame updates draw the icon from the "call" asset path at the current frame and, only
 * when the count is nonzero, fill in the count and the badge background. Alpha updates fade icon,
 * badge and count text together.
 */
package com.fentalix.screensaver.view.saver.module.call;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalix.da.wrapper.activity.CallLogHelper;
import com.fentalix.screensaver.view.saver.base.BaseModule2;
import com.fentalix.tool.ResourceUtil;

/**
 * 电话的模块
 */
public class CallModuleView extends BaseModule2 {

	/**
	 * 未接电话的图标
	 */
	private ImageView icon;
	/**
	 * 未接电话的角标图标
	 */
	private RelativeLayout badge;
	/**
	 * 未接电话的个数
	 */
	private int count=0;
	/**
	 * 未接电话个数显示
	 */
	private TextView countText;

	public CallModuleView(Context context) {
		super(context);
		this.setBasePath("call");
		LayoutInflater inflater = LayoutInflater.from(getContext());
		addView(
			inflater.inflate(ResourceUtil.getLayoutId(context, "layout_module_call"), null), 
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT)
		);
		this.icon = (ImageView) findViewById(ResourceUtil.getViewId(context, "module_call_img"));
		this.countText = (TextView) findViewById(ResourceUtil.getViewId(context, "module_call_circle_txt"));
		this.badge = (RelativeLayout) findViewById(ResourceUtil.getViewId(context, "module_call_rl"));
		this.count=CallLogHelper.getMissedCallCount(getContext());
	}

	@Override
	public final void clear() {
		this.icon.setImageDrawable(null);
	}

	@Override
	public final void updateFrame() {
		super.updateFrame();
		this.icon.setImageDrawable(this.loadFrame(getBasePath(), getFrame()));
		if(this.count!=0){
			// The badge always uses frame 2 of the same asset path, independent of the icon's
			// current frame.
			countText.setText(count+"");
			badge.setBackgroundDrawable(this.loadFrame(getBasePath(), 2));
		}
		
	}

	@Override
	public final void updateAlpha() {
		super.updateAlpha();
		if (this.icon != null) {
			this.icon.setAlpha(this.getAlphaValue());
		}
		if(this.count!=0){
			if (this.badge != null) {
				this.badge.getBackground().setAlpha(this.getAlphaValue());
			}
			if(this.countText!=null){
				// The count is drawn in black, with only its alpha following the module.
				countText.setTextColor(Color.argb(this.getAlphaValue(), 0, 0, 0));
			}
		}

	}

}
