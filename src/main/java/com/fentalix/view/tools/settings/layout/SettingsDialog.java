/*
 * Frame for a settings dialog: onCreate stacks a centred title taken from the field, the
 * subclass's content and an OK/Cancel row, all styled from SettingsStyle. Subclasses supply
 * getContentView, called once each time the dialog is created, and changeSetting, which runs only
 * when OK is pressed. Both buttons then dismiss the dialog. The field passed in is kept for
 * subclasses through getSetting.
 */
package com.fentalix.view.tools.settings.layout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalix.controler.tools.form.field.BaseField;
import com.fentalix.view.tools.settings.view.SettingsStyle;

/**
 * 设置项的对话框：标题、子类给出的内容、确定与取消按钮。
 * 确定时调用changeSetting保存设置。
 */
public abstract class SettingsDialog extends Dialog implements View.OnClickListener {

	private final BaseField setting;
	private Button okButton;

	public SettingsDialog(Context context, BaseField field) {
		super(context);
		setting = field;
	}

	public abstract void changeSetting();

	public abstract View getContentView();

	public final BaseField getSetting() {
		return setting;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android accepts window features only before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView titleView = new TextView(getContext());
		titleView.setText(setting.getTitle());
		titleView.setTextSize(SettingsStyle.titleTextSize);
		titleView.setTextColor(SettingsStyle.buttonTextColor);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(10, 10, 10, 10);
		titleView.setBackgroundResource(SettingsStyle.dialogTitleBackground);
		layout.addView(titleView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout messageLayout = new LinearLayout(getContext());
		messageLayout.setOrientation(LinearLayout.VERTICAL);
		messageLayout.setPadding(10, 10, 10, 10);
		messageLayout.setBackgroundResource(SettingsStyle.dialogMessageBackground);
		messageLayout.addView(getContentView());

		LinearLayout buttonLayout = new LinearLayout(getContext());
		buttonLayout.setPadding(0, 10, 0, 0);
		// Kept so onClick can tell OK from Cancel by identity; Cancel needs no field, because any
		// other clicked view only dismisses.
		okButton = createButton("确定");
		// Equal weights give each of the two buttons half the row.
		buttonLayout.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttonLayout.addView(createButton("取消"), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		messageLayout.addView(buttonLayout);

		layout.addView(messageLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(layout);
	}

	private Button createButton(String text) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setTextSize(SettingsStyle.buttonTextSize);
		button.setTextColor(SettingsStyle.buttonTextColor);
		button.setBackgroundResource(SettingsStyle.buttonBackground);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View view) {
		if (view == okButton) {
			changeSetting();
		}
		dismiss();
	}
}
