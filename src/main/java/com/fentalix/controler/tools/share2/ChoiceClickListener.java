/*
 * Forwards a chosen share target to the owning PreferenceDialog together with the content and
 * index it was built with, then cancels the dialog.
 */
package com.fentalix.controler.tools.share2;

import com.fentalix.controler.tools.share.ShareDialog;
import com.fentalix.controler.tools.share.ShareListener;
import com.fentalix.controler.tools.share.model.ShareContent;

public class ChoiceClickListener implements ShareListener {
	private PreferenceDialog owner;
	private ShareContent content;
	private int index;
	private ShareDialog cancelable;

	public ChoiceClickListener() {
	}
	
	ChoiceClickListener(PreferenceDialog owner, ShareContent content, int index, ShareDialog cancelable) {
		this.owner = owner;
		this.content = content;
		this.index = index;
		this.cancelable = cancelable;
	}
	
	@Override
	public final void onItemSelected(int which) {
		owner.share(which, content, index);
		// The dialog is cancelled only after share returns; if share throws, it stays open.
		cancelable.cancel();
	}
}
