/*
 * Keeps an entry's status at 1 while Bluetooth is on and 0 while off, and flips Bluetooth when the
 * entry is activated.
 */
package com.fentalix.controler.tools.entry.match;

import android.content.Context;

import com.fentalix.controler.tools.BluetoothTool;

public class EntryMatcherBluetooth extends DefaultEntryMatcher {

	public EntryMatcherBluetooth(Context context) {
		super(context);
	}

	@Override
	public void goTo(Entry entry) {
		// The status moves only if the new state is confirmed straight after the call.
		if(entry.getStatus() == 0){
			BluetoothTool.enable(mContext);
			if(BluetoothTool.isEnabled(mContext)){
				entry.setStatus(1);
			}
		}else{
			BluetoothTool.disable(mContext);
			if(!BluetoothTool.isEnabled(mContext)){
				entry.setStatus(0);
			}
		}
	}

	@Override
	public synchronized void match(Entry entry) {
		super.match(entry);
		entry.setStatus(BluetoothTool.isEnabled(mContext) ? 1 : 0);
	}
}
