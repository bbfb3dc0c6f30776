/*
 * Builds the share dialog's content view, either from generated views when ShareDialog.layoutRes
 * is 0 or from an inflated custom layout whose children are found by resource name. If the config
 * shows a title, it fills the title icon, the title text and the close button. It creates the
 * ShareGridAdapter from the ShareManager's available targets, stores it on the dialog, appends a
 * not-show-again row, and applies optional background drawables. titleView and contentView are
 * kept for ShareDialog, which searches them for views tagged title_txt and content_describe. All
 * work runs in the constructor, which reads config, metrics and shareManager from the dialog, so
 * those must be set first.
 */
package com.fentalix.controler.tools.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalix.controler.tools.share.ui.ShareGridAdapter;
import com.fentalix.tool.ResourceUtil;

/**
 * 分享窗口视图
 */
final class DialogView extends RelativeLayout {
	/** 存储标题文本 */
	private String titleText;
	/** 标题文本大小 */
	private int titleTextSize = 20;
	/** 标题图标 */
	private Drawable titleIcon;
	/** 标题布局 */
	View titleView;
	/** 内容布局 */
	View contentView;
	/** 整体主要的视图布局 */
	private ViewGroup rootLayout;
	/**
	 * Owning dialog; the listeners reach it through this field to cancel it or to set
	 * dontShowAgain.
	 */
	final ShareDialog shareDialog;

	public DialogView(ShareDialog shareDialog, Context context) {
		super(context);
		this.shareDialog = shareDialog;

		// An empty configured title falls back to the built-in default title; getTitle must not
		// return null, because equals is called on its result.
		titleText = shareDialog.config.getTitle().equals("") ? "分享" : shareDialog.config.getTitle();
		titleIcon = shareDialog.config.getIcon();

		if (shareDialog.layoutRes == 0) {
			rootLayout = new LinearLayout(getContext());
			((LinearLayout) rootLayout).setOrientation(LinearLayout.VERTICAL);
		} else {
			// Inflated without a parent, so any root layout params in the XML are dropped and
			// replaced by the ones set below.
			rootLayout = (ViewGroup) View.inflate(getContext(), shareDialog.layoutRes, null);
		}
		// The root width is 95% of the smaller screen side, truncated to an int; for example, a
		// minScreenSize of 720 gives 720 × 0.95 = 684 px.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams((int) (shareDialog.minScreenSize * 0.95), LayoutParams.WRAP_CONTENT);
		p.gravity = Gravity.CENTER;
		rootLayout.setLayoutParams(p);
		// 判断是否显示标题
		if (shareDialog.config.isTitleLayoutVisible()) {
			if (shareDialog.layoutRes == 0) {
				ViewGroup layout_title = null;
				// 30 dp converted to pixels for both the title icon and the close button; at a
				// density of 2.0 this is 60 px.
				final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
						shareDialog.metrics);
				// 默认布局
				layout_title = new RelativeLayout(getContext());
				layout_title.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
				// 添加图标
				ImageView titleImage = new ImageView(getContext());
				titleImage.setTag("title_icon");
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
				imageParams.gravity = RelativeLayout.CENTER_HORIZONTAL;
				titleImage.setLayoutParams(imageParams);
				// Without an icon the image is set to GONE, so it takes no space in the title row.
				if (titleIcon != null) {
					titleImage.setBackgroundDrawable(titleIcon);
				} else {
					titleImage.setVisibility(View.GONE);
				}

				// 标题栏
				TextView titleTextView = new TextView(getContext());
				titleTextView.setTag("title_txt");
				titleTextView.setGravity(Gravity.CENTER);
				titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
				titleTextView.setText(titleText);
				// 字体颜色
				int title_color = ResourceUtil.getColorId(getContext(), "dialog_title_color");
				if (title_color != 0) {
					titleTextView.setTextColor(getContext().getResources().getColor(title_color));
				}
				RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
				titleTextView.setLayoutParams(titleParams);

				layout_title.addView(titleImage);
				layout_title.addView(titleTextView);

				ImageView close_btn = new ImageView(getContext());
				close_btn.setOnClickListener(new CancelClickListener(this));
				close_btn.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "image_close_1"));
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
				// The close button is pinned to the right edge and centered vertically; because it
				// is added last, it draws above the full-width title text.
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lp.addRule(RelativeLayout.CENTER_VERTICAL);
				layout_title.addView(close_btn, lp);
				rootLayout.addView(layout_title);
				titleView = layout_title;
			} else {
				// 自定义布局
				// 标题父布局
				ViewGroup layout_title = (ViewGroup) rootLayout.findViewById(ResourceUtil.getId(getContext(), "layout_title"));
				if (layout_title != null) {
					titleView = layout_title;
				}
				// 标题栏，icon，名称，关闭
				View titleImage = rootLayout.findViewById(ResourceUtil.getId(getContext(), "layout_title_icon"));
				if (titleImage != null) {
					titleImage.setTag("title_icon");
					if (titleIcon != null) {
						titleImage.setBackgroundDrawable(titleIcon);
					} else {
						titleImage.setVisibility(View.GONE);
					}
				}
				TextView titleTextView = (TextView) rootLayout.findViewById(ResourceUtil.getId(getContext(), "layout_title_txt"));
				if (titleTextView != null) {
					titleTextView.setTag("title_txt");
					titleTextView.setText(titleText);
					// 字体颜色
					int title_color = ResourceUtil.getColorId(getContext(), "dialog_title_color");
					if (title_color != 0) {
						titleTextView.setTextColor(getContext().getResources().getColor(title_color));
					}
				}
				View close_btn = rootLayout.findViewById(ResourceUtil.getId(getContext(), "layout_title_close"));
				if (close_btn != null) {
					// Custom layouts use CloseClickListener, which cancels the dialog the same
					// way.
					close_btn.setOnClickListener(new CloseClickListener(this));
				}
			}
		}
		// 内容布局
		if (shareDialog.layoutRes == 0) {
			// 默认布局
			ViewGroup content_layout = null;
			content_layout = new LinearLayout(getContext());
			((LinearLayout) content_layout).setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams contentParams = null;
			// 分享目标适配器
			shareDialog.adapter = new ShareGridAdapter(getContext(), shareDialog.shareManager.getAvailableTargets(),
					shareDialog.metrics, shareDialog.api);

			GridView contentGridView = new GridView(getContext());
			contentGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			contentGridView.setGravity(Gravity.CENTER);
			// The column count equals the target count, up to a maximum of 5: 3 targets give 3
			// columns, and 7 targets give 5 columns over two rows.
			if (shareDialog.adapter.getCount() < 5) {
				contentGridView.setNumColumns(shareDialog.adapter.getCount());
			} else {
				contentGridView.setNumColumns(5);
			}
			contentGridView.setAdapter(shareDialog.adapter);

			TextView describe = new TextView(getContext());
			describe.setSingleLine(false);
			describe.setTag("content_describe");
			describe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// The description shows only when it is non-null and not blank after trimming;
			// otherwise the view is GONE until setContentText makes it visible.
			if (shareDialog.config.getDescribe() != null && !"".equals(shareDialog.config.getDescribe().trim())) {
				describe.setText(shareDialog.config.getDescribe());
			} else {
				describe.setVisibility(View.GONE);
			}
			// 字体颜色
			int title_sms_color = ResourceUtil.getColorId(getContext(), "dialog_message_color");
			if (title_sms_color != 0) {
				describe.setTextColor(getContext().getResources().getColor(title_sms_color));
			}

			contentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// A 30 dp gap below the description separates it from the grid.
			contentParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
					shareDialog.metrics);
			// Vertical order is the description, then the target grid, then the not-show-again
			// row.
			content_layout.addView(describe, contentParams);
			content_layout.addView(contentGridView);
			content_layout.addView(buildDontShowAgainRow());
			rootLayout.addView(content_layout);
			this.contentView = content_layout;
		} else {
			// 自定义布局
			// The custom layout must contain layout_content, because the checkbox row is added to
			// it without a null check.
			ViewGroup customView = (ViewGroup) rootLayout.findViewById(ResourceUtil.getId(getContext(), "layout_content"));
			// 内容描述
			TextView contentDesc = (TextView) rootLayout.findViewById(ResourceUtil.getId(getContext(), "layout_content_desc"));
			if (contentDesc != null) {
				if (shareDialog.config.getDescribe() != null && !"".equals(shareDialog.config.getDescribe().trim())) {
					contentDesc.setText(shareDialog.config.getDescribe());
				} else {
					contentDesc.setVisibility(View.GONE);
				}
				// 字体颜色
				int title_sms_color = ResourceUtil.getColorId(getContext(), "dialog_message_color");
				if (title_sms_color != 0) {
					contentDesc.setTextColor(getContext().getResources().getColor(title_sms_color));
				}
			}
			GridView contentGridView = (GridView) rootLayout
					.findViewById(ResourceUtil.getId(getContext(), "layout_content_gird"));
			// Unlike the grid setup, the adapter is created even when the grid id is missing, so
			// setShareListener always has an adapter.
			shareDialog.adapter = new ShareGridAdapter(getContext(), shareDialog.shareManager.getAvailableTargets(),
					shareDialog.metrics, shareDialog.api);
			if (contentGridView != null) {
				contentGridView.setAdapter(shareDialog.adapter);
				contentGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
				if (shareDialog.adapter.getCount() < 5) {
					contentGridView.setNumColumns(shareDialog.adapter.getCount());
				} else {
					contentGridView.setNumColumns(5);
				}
			}
			customView.addView(buildDontShowAgainRow());
			this.contentView = customView;
		}
		// 背景设置
		// Backgrounds are applied after both branches so that titleView and contentView are
		// already set; each drawable is optional and skipped when its id is 0.
		int bg_id = ResourceUtil.getDrawableId(getContext(), "dialog_bg");
		if (bg_id != 0) {
			setBackgroundResource(bg_id);
		}
		int title_bg_id = ResourceUtil.getDrawableId(getContext(), "dialog_title_bg");
		if (title_bg_id != 0) {
			if (titleView != null) {
				titleView.setBackgroundResource(title_bg_id);
			}
		}
		int message_bg_id = ResourceUtil.getDrawableId(getContext(), "dialog_message_bg");
		if (message_bg_id != 0) {
			if (contentView != null) {
				contentView.setBackgroundResource(message_bg_id);
			}
		}
		// The root becomes this view's only child, added after all its children and backgrounds
		// are in place.
		addView(rootLayout);
	}

	/** 按钮：下次不再显示 */
	private View buildDontShowAgainRow() {
		// 20 dp square for the check image.
		final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, shareDialog.metrics);

		LinearLayout ll = new LinearLayout(getContext());
		ll.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		TextView dontShowTxt = new TextView(getContext());
		dontShowTxt.setText("下次不再显示");
		dontShowTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// 字体颜色
		int checkBoxColor = ResourceUtil.getColorId(getContext(), "dialog_message_color");
		if (checkBoxColor != 0) {
			dontShowTxt.setTextColor(getContext().getResources().getColor(checkBoxColor));
		}
		ImageView checkBox = new ImageView(getContext());
		RelativeLayout.LayoutParams checkBoxLayout = new RelativeLayout.LayoutParams(size, size);
		checkBox.setLayoutParams(checkBoxLayout);
		int onIconRes = ResourceUtil.getDrawableId(getContext(), "image_checkbox_1_on");
		int offIconRes = ResourceUtil.getDrawableId(getContext(), "image_checkbox_1_off");
		checkBox.setBackgroundResource(offIconRes);
		// Each build resets dontShowAgain to true to match the off image set above; from then on,
		// CheckboxClickListener keeps the flag as the opposite of its checked state.
		shareDialog.dontShowAgain = true;

		ll.addView(dontShowTxt);
		ll.addView(checkBox);

		// The listener is on the whole row, so tapping the label also toggles the check.
		ll.setOnClickListener(new CheckboxClickListener(this, checkBox, onIconRes, offIconRes));
		return ll;
	}

}
