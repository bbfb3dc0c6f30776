/*
 * Sends this app's own APK, taken from its sourceDir path, through an ACTION_SEND intent limited
 * to the com.android.bluetooth package.
 */
package com.fentalix.screensaver.view.content.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * “蓝牙发送”：通过蓝牙发送本应用的安装包
 */
final class BluetoothClickListener implements View.OnClickListener {
	private final Context context;
	private final Activity activity;

	BluetoothClickListener(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("application/vnd.android.package-archive");
		// Because the package is set, no chooser appears. If that package is absent, startActivity
		// throws and the exception is only printed below.
		intent.setPackage("com.android.bluetooth");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(context.getApplicationInfo().sourceDir)));
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
