/*
 * Ties a package install to the current ad: when a package-added broadcast matches the ad's
 * package, it stores the ad id in the shared install log and reports an event that
 * JustListenAdUninstall later pairs with.
 */
package com.fentalix.controler.tools.entry.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fentalix.controler.tools.datacollect.DataCollector;

public class AdAppListener extends BroadcastReceiver {
	private MyEntryAd ad;

	public AdAppListener(MyEntryAd ad) {
		this.ad = ad;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName = intent.getDataString();
		String action = intent.getAction();
		SharedPreferences preferences = context.getSharedPreferences(
				"lf_myad_installation_log", Context.MODE_PRIVATE);
		// The intent data string carries a "package:" prefix, so the comparison adds it and the
		// stored key keeps it; a null ad skips the whole check.
		if (action.equals(Intent.ACTION_PACKAGE_ADDED) && this.ad.ad != null
				&& packageName.equals("package:" + this.ad.ad.getPackageName())) {
			preferences.edit().putString(packageName, this.ad.ad.getId()).commit();
			DataCollector.getInstance(context).collect("ggtj", this.ad.ad.getId() + "_ggaz");
		}

	}
}
