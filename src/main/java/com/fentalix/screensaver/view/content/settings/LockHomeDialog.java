/*
 * Settings dialog that applies its setting through LauncherDataHelper.setDefaultLauncher and
 * explains, in Chinese, how to make this app the default home screen. getContentView builds an
 * instruction line, a red line naming the app by its label, and a picture below them. The wording
 * depends on whether the launcher list from LauncherDataHelper contains "V5": if it does, the user
 * is told to pick the default-desktop entry and then this app, and the picture is hidden.
 * Otherwise the user is told to tick "use this app by default" and then pick this app, with the
 * "settings_dialog_setlauncher" drawable as a guide.
 */
package com.fentalix.screensaver.view.content.settings;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalix.controler.tools.form.field.BaseField;
import com.fentalix.controler.tools.datacollect.LauncherDataHelper;
import com.fentalix.tool.ResourceUtil;
import com.fentalix.view.tools.settings.layout.SettingsDialog;
import com.fentalix.view.tools.settings.view.SettingsTextView;

public class LockHomeDialog extends SettingsDialog {
	public LockHomeDialog(Context context, BaseField field) {
		super(context, field);
	}

	@Override
	public void changeSetting() {
		LauncherDataHelper.setDefaultLauncher(getContext());
	}

	@Override
	public View getContentView() {
		LinearLayout wholeLayout = new LinearLayout(getContext());
		LinearLayout splitLayout = new LinearLayout(getContext());
		splitLayout.setOrientation(LinearLayout.VERTICAL);

		SettingsTextView textView = new SettingsTextView(getContext());
		textView.setText("请在接下来的页面：");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 5, 0, 5);
		textView.setLayoutParams(params);

		TextView selectApp = new TextView(getContext());
		selectApp.setTextColor(0xffcc0000);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.setMargins(10, 0, 0, 0);
		selectApp.setLayoutParams(textParams);

		splitLayout.addView(textView);
		splitLayout.addView(selectApp);
		wholeLayout.setOrientation(LinearLayout.VERTICAL);
		
		ImageView imageView = new ImageView(getContext());
		// The app's label comes from the package manager, so the instruction names the exact entry
		// the user must pick.
		String appName = getContext().getPackageManager()
				.getApplicationLabel(getContext().getApplicationInfo())
				.toString();
		// The list is fetched twice; the null check keeps contains from being called on a missing
		// list.
		if (LauncherDataHelper.getLauncherList(getContext()) != null
				&& LauncherDataHelper.getLauncherList(getContext()).contains("V5")) {
			selectApp.setText("先选择“默认桌面”，然后再选择“" + appName + "”。");
			// GONE also removes the picture's space, so the dialog shrinks to the two text lines.
			imageView.setVisibility(View.GONE);
		} else {
			selectApp.setText("先勾选“默认使用此应用”，再选择“" + appName + "”。");
			imageView.setImageDrawable(getContext().getResources().getDrawable(
					ResourceUtil.getDrawableId(getContext(), "settings_dialog_setlauncher")));
		}

		wholeLayout.addView(splitLayout);
		wholeLayout.addView(imageView);

		return wholeLayout;
	}
}
