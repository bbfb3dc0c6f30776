/*
 * Reports whether the GPS provider is on as an entry status of 1 or 0; activating the entry opens
 * the location settings screen instead of switching GPS.
 */
package com.fentalix.controler.tools.entry.match;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

public class EntryMatcherGPS extends DefaultEntryMatcher {

	public EntryMatcherGPS(Context context) {
		super(context);
	}

	@Override
	public void goTo(Entry entry) {
		LocationManager manager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
		if(!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
			Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			// NEW_TASK lets a non-Activity context start the screen; goTo leaves the status for
			// the next match.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}
	}

	@Override
	public synchronized void match(Entry entry) {
		super.match(entry);
		LocationManager manager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
		entry.setStatus(manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0);
	}
}
