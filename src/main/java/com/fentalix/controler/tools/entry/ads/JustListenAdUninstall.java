/*
 * On package removal, looks up the package in the install log written by AdAppListener; if an ad
 * id was recorded, it deletes the entry and reports an uninstall event for that ad.
 */
package com.fentalix.controler.tools.entry.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fentalix.controler.tools.datacollect.DataCollector;

public class JustListenAdUninstall extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName = intent.getDataString();
		String action = intent.getAction();
		SharedPreferences preferences = context.getSharedPreferences("lf_myad_installation_log",
				Context.MODE_PRIVATE);
		if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
			// The literal "null" is the missing-key default, so a stored id with that text is
			// skipped too.
			String id = preferences.getString(packageName, "null");
			if (!"null".equals(id)) {
				preferences.edit().remove(packageName).commit();
				DataCollector.getInstance(context).collect("ggtj", id + "_ggxiezai");
			}
		}

	}
}
