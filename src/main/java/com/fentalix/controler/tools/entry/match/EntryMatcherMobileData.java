/*
 * Shows mobile data as an entry status of 1 or 0 and toggles it via MobileDataTool on activation.
 */
package com.fentalix.controler.tools.entry.match;

import android.content.Context;

import com.fentalix.controler.tools.MobileDataTool;

public class EntryMatcherMobileData extends DefaultEntryMatcher {

	public EntryMatcherMobileData(Context context) {
		super(context);
	}

	@Override
	public void goTo(Entry entry) {
		MobileDataTool tool = new MobileDataTool(mContext);
		if(entry.getStatus() == 0){
			tool.enable();
			// Status changes only when the tool confirms the new state right after the call.
			if(tool.isEnabled()){
				entry.setStatus(1);
			}
		}else{
			tool.disable();
			if(!tool.isEnabled()){
				entry.setStatus(0);
			}
		}
	}

	@Override
	public synchronized void match(Entry entry) {
		super.match(entry);
		entry.setStatus(new MobileDataTool(mContext).isEnabled() ? 1 : 0);
	}
}
