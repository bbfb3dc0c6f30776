/*
 * Settings dialog that, when applied, calls LauncherDataHelper.clearDefaultLauncher, and whose
 * body tells the user, in Chinese, to tap the "clear defaults" button on the page that follows.
 * getContentView builds that body in code: an instruction line and a centred red button name
 * stacked in a vertical layout, with a picture from the "settings_dialog_clearlauncher" drawable
 * below them.
 */
package com.fentalix.screensaver.view.content.settings;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalix.controler.tools.form.field.BaseField;
import com.fentalix.controler.tools.datacollect.LauncherDataHelper;
import com.fentalix.tool.ResourceUtil;
import com.fentalix.view.tools.settings.layout.SettingsDialog;
import com.fentalix.view.tools.settings.view.SettingsTextView;

public class CleanLauncherDialog extends SettingsDialog {
	
	public CleanLauncherDialog(Context context, BaseField field) {
		super(context, field);
	}
	
	@Override
	public void changeSetting() {
		// The dialog holds no state of its own, so applying it only forwards its context to the
		// helper.
		LauncherDataHelper.clearDefaultLauncher(getContext());
	}
	
	@Override
	public View getContentView() {
		LinearLayout wholeLayout = new LinearLayout(getContext());
		LinearLayout splitLayout = new LinearLayout(getContext());
		splitLayout.setOrientation(LinearLayout.VERTICAL);
		
		SettingsTextView textView = new SettingsTextView(getContext());
		textView.setText("请在接下来的页面点击：");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 5, 0, 5);
		textView.setLayoutParams(params);
		
		TextView selectApp = new TextView(getContext());
		selectApp.setText("“清除默认值”按钮");
		// Opaque red (alpha 0xff) marks the button name the user must look for.
		selectApp.setTextColor(0xffcc0000);
		selectApp.setGravity(Gravity.CENTER);
		selectApp.setTextSize(16f);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.setMargins(10, 5, 0, 5);
		selectApp.setLayoutParams(textParams);
		
		splitLayout.addView(textView);
		splitLayout.addView(selectApp);
		// The outer layout also stacks vertically, so the picture sits under the text block.
		wholeLayout.setOrientation(LinearLayout.VERTICAL);
		
		ImageView imageView = new ImageView(getContext());
		imageView.setImageDrawable(getContext().getResources().getDrawable(ResourceUtil.getDrawableId(getContext(), "settings_dialog_clearlauncher")));
		
		wholeLayout.addView(splitLayout);
		wholeLayout.addView(imageView);
		
		return wholeLayout;
	}
}
