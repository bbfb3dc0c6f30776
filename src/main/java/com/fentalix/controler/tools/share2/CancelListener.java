/*
 * Stores the share dialog's do-not-show-again choice under a given key in the owner's config when
 * the dialog is cancelled.
 */
package com.fentalix.controler.tools.share2;

import android.content.DialogInterface;

import com.fentalix.controler.tools.share.ShareDialog;

final class CancelListener implements DialogInterface.OnCancelListener {
	private PreferenceDialog owner;
	
	private final String key;
	private final ShareDialog cancelable;
	
	CancelListener(PreferenceDialog owner, String key, ShareDialog cancelable) {
		this.owner = owner;
		this.key = key;
		this.cancelable = cancelable;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.config.putBoolean(key, cancelable.isDontShowAgain());
		// Runs on every cancel, overwriting any earlier value.
		owner.config.commit();
	}
}
