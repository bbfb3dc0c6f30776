/*
 * Shows the flashlight state as an entry status of 1 or 0 and toggles the light when the entry is
 * activated.
 */
package com.fentalix.controler.tools.entry.match;

import android.content.Context;

import com.fentalix.controler.tools.FlashlightTool;

public class EntryMatcherFlashlight extends DefaultEntryMatcher {

	public EntryMatcherFlashlight(Context context) {
		super(context);
	}

	@Override
	public void goTo(Entry entry) {
		FlashlightTool tool = new FlashlightTool();
		if(entry.getStatus() == 0){
			tool.turnOn();
			// Status changes only if the light reports the new state at once.
			if(tool.isOn()){
				entry.setStatus(1);
			}
		}else{
			tool.turnOff();
			if(!tool.isOn()){
				entry.setStatus(0);
			}
		}
	}

	@Override
	public synchronized void match(Entry entry) {
		super.match(entry);
		entry.setStatus(new FlashlightTool().isOn() ? 1 : 0);
	}
}
