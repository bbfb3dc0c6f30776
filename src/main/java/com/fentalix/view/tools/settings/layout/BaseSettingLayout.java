/*
 * One settings row built in code from plain attributes of its layout XML tag: a title, a summary
 * below it and an arrow at the end. loadSetting reads LauncherPrefs into a new field and derives
 * the summary text and the row's enabled state from it. refresh repeats that only for the matching
 * key. A click builds the dialog class named in XML by reflection and hands it the current field,
 * so the dialog sees the values loaded most recently.
 */
package com.fentalix.view.tools.settings.layout;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalix.controler.tools.form.field.BaseField;
import com.fentalix.controler.tools.form.field.StringField;
import com.fentalix.controler.tools.form.field.TextField;
import com.fentalix.screensaver.view.content.welcome.LauncherPrefs;
import com.fentalix.view.tools.settings.view.SettingsStyle;

/**
 * 设置项：标题、摘要和箭头，点击打开设置对话框。
 * 在布局XML中声明，属性（无命名空间）：
 * key 设置的键；title 标题；summary 摘要；dialog 对话框类名（构造函数为(Context, BaseField)）；
 * type="string" 时字段为保存在key下的包名（摘要显示其名称），否则摘要固定，
 * 是否可用由LauncherPrefs中key的布尔值决定。
 * 设置改变时（LauncherPrefs广播action_settings_refresh）由界面调用refresh重新读取。
 */
public class BaseSettingLayout extends LinearLayout implements View.OnClickListener {

	private final String key;
	private final String title;
	private final String summary;
	private final String type;
	private final String dialogClass;

	private BaseField field;
	private TextView summaryView;

	public BaseSettingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		key = attrs.getAttributeValue(null, "key");
		title = attrs.getAttributeValue(null, "title");
		summary = attrs.getAttributeValue(null, "summary");
		type = attrs.getAttributeValue(null, "type");
		dialogClass = attrs.getAttributeValue(null, "dialog");

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setOnClickListener(this);

		LinearLayout textLayout = new LinearLayout(context);
		textLayout.setOrientation(VERTICAL);
		// The text children copy the row's pressed and enabled state, so their state-based colors
		// follow a press on, or a disable of, the whole row.
		textLayout.setDuplicateParentStateEnabled(true);

		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextSize(SettingsStyle.titleTextSize);
		titleView.setTextColor(colors(SettingsStyle.titleTextColors, SettingsStyle.titleHighlightColors));
		titleView.setDuplicateParentStateEnabled(true);
		textLayout.addView(titleView);

		summaryView = new TextView(context);
		summaryView.setTextSize(SettingsStyle.summaryTextSize);
		summaryView.setTextColor(colors(SettingsStyle.summaryTextColors, SettingsStyle.summaryHighlightColors));
		summaryView.setDuplicateParentStateEnabled(true);
		textLayout.addView(summaryView);

		// Width 0 with weight 1 lets the text fill whatever space the arrow leaves.
		addView(textLayout, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		ImageView arrowView = new ImageView(context);
		arrowView.setImageResource(SettingsStyle.arrowDrawable);
		addView(arrowView);

		loadSetting();
	}

	/** 颜色：不可用时用下标1，按下时用高亮色 */
	private static ColorStateList colors(int[] normal, int[] highlight) {
		// The first matching state set wins, so disabled beats pressed; normal needs two entries
		// and highlight one. With normal {A, B} and highlight {H}, a disabled row shows B, a
		// pressed one H, and any other A.
		return new ColorStateList(new int[][] {
				new int[] { -android.R.attr.state_enabled },
				new int[] { android.R.attr.state_pressed },
				new int[0] },
				new int[] { normal[1], highlight[0], normal[0] });
	}

	private void loadSetting() {
		LauncherPrefs prefs = LauncherPrefs.getInstance(getContext());
		if ("string".equals(type)) {
			StringField stringField = new StringField();
			stringField.setRawValue(prefs.getString(key));
			stringField.setText(prefs.getLabel(key));
			field = stringField;
		} else {
			field = new TextField();
			field.setText(summary);
			field.setEnabled(prefs.getBoolean(key));
		}
		field.setKey(key);
		field.setTitle(title);
		field.setHint(summary);

		String text = field.buildDisplayText();
		// An empty display text falls back to the hint, which is the summary attribute.
		summaryView.setText("".equals(text) ? field.getHint() : text);
		// Disabling the row also greys its title and summary through the shared state.
		setEnabled(field.isEnabled());
	}

	/** 收到设置刷新广播时调用，key为改变的设置 */
	public void refresh(String key) {
		if (this.key.equals(key)) {
			loadSetting();
		}
	}

	@Override
	public void onClick(View view) {
		try {
			// The named class must have a public (Context, BaseField) constructor; any failure is
			// printed and the click does nothing more.
			Dialog dialog = (Dialog) Class.forName(dialogClass)
					.getConstructor(Context.class, BaseField.class)
					.newInstance(getContext(), field);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
