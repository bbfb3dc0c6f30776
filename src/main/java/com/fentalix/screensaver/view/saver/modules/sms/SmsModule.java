package com.fentalix.screensaver.view.saver.modules.sms;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalix.da.wrapper.activity.CallLogHelper;
import com.fentalix.screensaver.view.saver.base.BaseModule2;
import com.fentalix.tool.ResourceUtil;

/**
 * 短信的模块
 */
public class SmsModule extends BaseModule2 {

	/**
	 * 收件箱
	 */
	private static final Uri INBOX = Uri.parse("content://sms/inbox");
	/**
	 * 未读短信的图标
	 */
	private ImageView icon;
	/**
	 * 未读短信的角标图标
	 */
	private RelativeLayout badge;
	/**
	 * 未读短信的个数
	 */
	private int count=0;
	/**
	 * 未读短信个数显示
	 */
	private TextView countText;

	public SmsModule(Context context) {
		super(context);
		this.setBasePath("sms");
		LayoutInflater inflater = LayoutInflater.from(getContext());
		addView(
			inflater.inflate(ResourceUtil.getLayoutId(context, "layout_module_sms"), null), 
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT)
		);
		this.icon = (ImageView) findViewById(ResourceUtil.getViewId(context, "module_sms_img"));
		this.countText = (TextView) findViewById(ResourceUtil.getViewId(context, "module_sms_circle_txt"));
		this.badge = (RelativeLayout) findViewById(ResourceUtil.getViewId(context, "module_sms_rl"));
		this.count=CallLogHelper.count(getContext(), INBOX, "read=?", new String[] { "0" });
	}

	@Override
	public final void clear() {
		this.icon.setImageDrawable(null);
	}

	@Override
	public final void updateFrame() {
		super.updateFrame();
		this.icon.setImageDrawable(loadFrame(getBasePath(), getFrame()));
		// 有未读短信时显示个数，角标背景是第3张图
		if(this.count!=0){
			countText.setText(count+"");
			badge.setBackgroundDrawable(loadFrame(getBasePath(), 2));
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
				countText.setTextColor(Color.argb(this.getAlphaValue(), 0, 0, 0));
			}
		}
	}

}
