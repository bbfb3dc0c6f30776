/*
 * Handles a tap on a launcher radio button in SetHomeDialog. It checks that button, stores the
 * button's id as the dialog's selectedIndex, and unchecks the first child of every other row in
 * the dialog's radio group, so only one row stays checked even though each button sits in its own
 * row layout.
 */
package com.fentalix.screensaver.view.content.settings;

import android.view.View;
import android.widget.LinearLayout;

import com.fentalix.view.tools.settings.view.SettingsRadioButton;

final class RadioClickListener implements View.OnClickListener {
	private SetHomeDialog dialog;
	private final SettingsRadioButton radio;

	RadioClickListener(SetHomeDialog setHomeDialog, SettingsRadioButton radioButton) {
		this.dialog = setHomeDialog;
		radio = radioButton;
	}

	@Override
	public final void onClick(View view) {
		radio.setChecked(true);
		dialog.selectedIndex = radio.getId();

		for (int i = 0; i < dialog.radioGroup.getChildCount(); i++) {
			if (((LinearLayout) dialog.radioGroup.getChildAt(i)).getChildAt(0).getId() != this.radio.getId())
				((SettingsRadioButton) ((LinearLayout) dialog.radioGroup.getChildAt(i)).getChildAt(0)).setChecked(false);
		}

	}
}
