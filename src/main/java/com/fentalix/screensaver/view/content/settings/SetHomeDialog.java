/*
 * Lets the user pick one installed launcher from a scrollable list and stores that choice under
 * this setting's key. getContentView must run before changeSetting: it loads the launcher list
 * into resolveInfos, adds one row per launcher other than this app, and pre-checks the row whose
 * package equals the stored value. Because each radio sits inside its own row layout,
 * RadioClickListener and RowClickListener clear the other checks themselves and write
 * selectedIndex. changeSetting then saves the chosen package name and label through LauncherPrefs.
 */
package com.fentalix.screensaver.view.content.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.fentalix.controler.tools.form.field.BaseField;
import com.fentalix.controler.tools.form.field.StringField;
import com.fentalix.controler.tools.datacollect.LauncherDataHelper;
import com.fentalix.screensaver.view.content.welcome.LauncherPrefs;
import com.fentalix.view.tools.settings.layout.SettingsDialog;
import com.fentalix.view.tools.settings.view.SettingsRadioButton;
import com.fentalix.view.tools.settings.view.SettingsTextView;

import java.util.List;

public class SetHomeDialog extends SettingsDialog {
	
	/**
	 * Filled by getContentView and read by changeSetting, so the content view must have been built
	 * before the setting is applied.
	 */
	private List<ResolveInfo> resolveInfos;
	/**
	 * Package-visible so the click listeners can walk its rows.
	 */
	RadioGroup radioGroup;
	/**
	 * Holds the index into resolveInfos, not a row position. Rows share that index as their id, so
	 * skipped entries leave gaps. It starts at -1 (nothing to save) until a row is pre-checked or
	 * clicked.
	 */
	int selectedIndex = -1;
	private ScrollView scrollView;
	
	public SetHomeDialog(Context context, BaseField field) {
		super(context, field);
	}

	@Override
	public void changeSetting() {
		PackageManager packageManager = getContext().getPackageManager();
		
		// The bounds check skips saving while nothing is chosen (-1).
		if(selectedIndex >= 0 && selectedIndex < resolveInfos.size()){
			// The field's key names the preference slot; the package name and the label are saved
			// under it as separate values.
			String launcherKey = ((StringField)getSetting()).getKey();
			String packageName = resolveInfos.get(selectedIndex).activityInfo.applicationInfo.packageName;
			String launcherName = resolveInfos.get(selectedIndex).activityInfo.loadLabel(packageManager).toString();
			LauncherPrefs.getInstance(getContext()).savePackageName(launcherKey, packageName);
			LauncherPrefs.getInstance(getContext()).saveLabel(launcherKey, launcherName);
		}
	}

	@Override
	public View getContentView() {
			scrollView = new ScrollView(getContext());
			
			resolveInfos = LauncherDataHelper.getLauncherList(getContext());
			
			radioGroup = new RadioGroup(getContext());
			radioGroup.setOrientation(LinearLayout.VERTICAL);
			radioGroup.setId(0);
			radioGroup.setFocusable(false);
			PackageManager packageManager = getContext().getPackageManager();
			// The loop index i becomes both the radio id and the row id, so the listeners can
			// store it directly as selectedIndex.
			for(int i=0; i<resolveInfos.size(); i++){
				String packageName = resolveInfos.get(i).activityInfo.applicationInfo.packageName;
				// This app is left out of the choices, which is why row ids can skip a number.
				if(!packageName.equals(getContext().getPackageName())){
					
					String launcherName = resolveInfos.get(i).activityInfo.loadLabel(packageManager).toString();
					
					SettingsRadioButton radioButton = new SettingsRadioButton(getContext());
					radioButton.setId(i);
					radioButton.setOnClickListener(new RadioClickListener(this, radioButton));
					
					ImageView iconView = new ImageView(getContext());
					// The icon is 80 by 80 pixels, and FIT_XY stretches each launcher icon to fill
					// it.
					LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(80, 80));
					iconView.setScaleType(ScaleType.FIT_XY);
					iconView.setImageDrawable(resolveInfos.get(i).activityInfo.loadIcon(packageManager));
					
					SettingsTextView labelView = new SettingsTextView(getContext());
					labelView.setText(launcherName);
					labelView.setTextSize(24f);
					labelView.setGravity(Gravity.CENTER);
					
					LinearLayout linearLayout = new LinearLayout(getContext());
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					linearLayout.setId(i);
					linearLayout.addView(radioButton);
					linearLayout.addView(iconView, iconParams);
					linearLayout.addView(labelView);
					linearLayout.setGravity(Gravity.CENTER_VERTICAL);
					linearLayout.setOnClickListener(new RowClickListener(this, linearLayout));
					
					radioGroup.addView(linearLayout, new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT));
					
					// Pre-checks the row matching the stored package. It throws if the field value
					// is null.
					String currentLauncherPkg = ((StringField)getSetting()).getValue();
					// Setting selectedIndex here lets changeSetting save the current launcher
					// again even if the user taps nothing.
					if(currentLauncherPkg.equals(packageName)){
						radioButton.setChecked(true);
						selectedIndex = i;
					}
				}
			}
			
			scrollView.addView(
					radioGroup,
					new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT));
		
		return scrollView;
	}
	
}
