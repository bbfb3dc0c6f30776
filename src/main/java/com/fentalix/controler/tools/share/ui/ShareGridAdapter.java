/*
 * Backs a grid of share targets in which each position holds an integer share type id. getView
 * builds a vertical cell with that type's icon from ShareManager and a fixed label, chosen by
 * comparing the id with ShareType's fields. Clicking a cell passes its id to the listener through
 * ShareItemClickListener. getItem and getItemId return placeholders, so only the position
 * identifies a cell.
 */
package com.fentalix.controler.tools.share.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalix.controler.tools.share.ShareListener;
import com.fentalix.controler.tools.share.ShareManager;
import com.fentalix.controler.tools.share.image.ShareType;
import com.fentalix.tool.ResourceUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.List;

/**
 * 分享栅格化适配器
 *
 */
public final class ShareGridAdapter extends BaseAdapter {

	//上下文
	private Context context;
	//分享类型
	private List shareTypes;
	//屏幕密度
	private DisplayMetrics metrics;
	//图标大小
	private int iconSize = 35;
	//字体大小
	private int textSize = 6;
	//事件触发监听器
	ShareListener listener;
	//微信API
	private IWXAPI api;
	
	/**
	 * The list must hold Integer ids, since getView casts each element. metrics supplies the
	 * density used for the dp conversions.
	 */
	public ShareGridAdapter(Context context, List shareTypes, DisplayMetrics metrics, IWXAPI api) {
		this.shareTypes = shareTypes;
		this.metrics = metrics;
		this.context = context;
		this.api = api;
	}

	public void setListener(ShareListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return shareTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//第 position位
		int shareType = (Integer) shareTypes.get(position);
		//分享条目
		ShareItem item = new ShareItem(this);
		Drawable icon = ShareManager.getInstance(context, api).getTargetIcon(shareType);
		// ShareType's ids come from the config XML, so if two share a value the first matching
		// branch wins. An id that matches none leaves the label null.
		if (shareType == ShareType.TENCENT_WEIBO) {
			
			item.label = "腾讯微博";
			
		} else if (shareType == ShareType.WECHAT_TIMELINE) {
			
			item.label = "朋友圈";
			
		} else if (shareType == ShareType.QQ) {
			
			item.label = "手机QQ";
			
		} else if (shareType == ShareType.QZONE) {
			
			item.label = "QQ空间";
			
		} else if (shareType == ShareType.WECHAT) {
			
			item.label = "微信";
			
		} else if (shareType == ShareType.SINA_WEIBO) {
			
			item.label = "新浪微博";
			
		}

		item.icon = icon;

		// 图标大小
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSize, metrics);
		// 图标彼此间间隔
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, metrics);
		//标签大小
		int labelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, metrics);

		// 线性布局
		LinearLayout line = new LinearLayout(context);
		//垂直方向
		line.setOrientation(LinearLayout.VERTICAL);
		//新建展示图标
		ImageView img = new ImageView(context);
		//布局参数
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
		imageParams.gravity = Gravity.CENTER;
		//设置布局参数
		img.setLayoutParams(imageParams);
		//设置背景
		img.setBackgroundDrawable(item.icon);
		//文字图标
		TextView view = new TextView(context);
		//文字标签
		view.setText(item.label);
		//文字大小
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		//获取文字颜色

		int txtColor = ResourceUtil.getColorId(context, "dialog_message_color");
		// A zero id means no such color resource was found, and the text keeps its default color.
		if (txtColor != 0) {
			view.setTextColor(context.getResources().getColor(txtColor));
		}

		// At density 2.0 the 35 dp icon is 70 px, and the label box is 70 by 40 px with a 10 px
		// bottom margin.
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(size, labelSize);
		labelParams.bottomMargin = padding;
		labelParams.gravity = Gravity.CENTER;
		view.setGravity(Gravity.CENTER);
		view.setLayoutParams(labelParams);

		line.addView(img);
		line.addView(view);
		// Each cell gets its own listener bound to its id. A fresh view is built on every call,
		// and convertView is not reused.
		line.setOnClickListener(new ShareItemClickListener(this, shareType));

		return line;
	}
}
