/*
 * Handles a tap anywhere on a launcher row in SetHomeDialog, doing the same as RadioClickListener
 * does for the button itself. It checks the row's radio, stores the row id as selectedIndex and
 * unchecks the radios of all other rows. It matches rows by layout id, which SetHomeDialog sets
 * equal to the radio's id.
 */
package com.fentalix.screensaver.view.content.settings;

import android.view.View;
import android.widget.LinearLayout;

import com.fentalix.view.tools.settings.view.SettingsRadioButton;

final class RowClickListener implements View.OnClickListener {
	private SetHomeDialog dialog;
	private final LinearLayout row;

	RowClickListener(SetHomeDialog setHomeDialog, LinearLayout layout) {
		this.dialog = setHomeDialog;
		row = layout;
	}

	@Override
	public final void onClick(View view) {
		((SettingsRadioButton) row.getChildAt(0)).setChecked(true);
		dialog.selectedIndex = this.row.getId();
		for (int i = 0; i < dialog.radioGroup.getChildCount(); i++) {
			if (((LinearLayout) dialog.radioGroup.getChildAt(i)).getId() != this.row.getId())
				((SettingsRadioButton) ((LinearLayout) dialog.radioGroup.getChildAt(i)).getChildAt(0)).setChecked(false);
		}
	}
}
