/*
 * Maps Wi-Fi state to an entry status of 1 or 0 and toggles Wi-Fi on activation.
 */
package com.fentalix.controler.tools.entry.match;

import android.content.Context;

import com.fentalix.controler.tools.WifiTool;

public class EntryMatcherWifi extends DefaultEntryMatcher {

	public EntryMatcherWifi(Context context) {
		super(context);
	}

	@Override
	public void goTo(Entry entry) {
		WifiTool tool = new WifiTool(mContext);
		if(entry.getStatus() == 0){
			tool.enable();
			if(tool.getStatus()>0){
				entry.setStatus(1);
			}
		}else{
			tool.disable();
			// Only an exact 0 counts as off here, while match treats any non-positive value as
			// off.
			if(tool.getStatus() == 0){
				entry.setStatus(0);
			}
		}
	}

	@Override
	public synchronized void match(Entry entry) {
		super.match(entry);
		entry.setStatus(new WifiTool(mContext).getStatus() > 0 ? 1 : 0);
	}
}
