/*
 * Drives the APK download for the current ad. It shows and updates one notification with id 0,
 * mirrors progress into MyEntryAd.state, and broadcasts start, progress, finish and fail actions.
 * On success it launches the package installer and marks the ad id as fully downloaded in the
 * install log. State is changed only when the request tag equals the currently loaded ad id, so a
 * download for an earlier ad does not overwrite it.
 */
package com.fentalix.controler.tools.entry.ads;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.fentalix.controler.tools.datacollect.DataCollector;
import com.fentalix.controler.tools.download.DownloadRequest;
import com.fentalix.tool.ResourceUtil;

import java.io.File;
import java.io.InputStream;

final class AdInstallCallback extends AdDownloadCallback {
	private MyEntryAd ad;
	private final SharedPreferences preferences;
	
	AdInstallCallback(MyEntryAd ad, SharedPreferences preferences) {
		super(ad);
		this.ad = ad;
		this.preferences = preferences;
	}

	@Override
	public final void onComplete(int status, DownloadRequest request, InputStream stream) {
		if (status == 0) {
			// State -3 marks a finished download; MyEntryAd.download still accepts a new call for
			// it, because it only blocks non-negative states and -4.
			if (request.tag.equals(this.ad.adId)) {
				this.ad.state = -3;
			}
			DataCollector.getInstance(this.ad.context).collect("ggtj", request.tag + "_ggxzcg");
			this.ad.context.sendBroadcast(new Intent(MyEntryAd.apkFinishAction));
			Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(request.filePath)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.ad.context.startActivity(intent);
            
            // MyEntryAd.download checks this flag before reusing an existing APK file; without it
            // a leftover file is deleted and fetched again.
            preferences.edit().putBoolean((String) request.tag, true).commit();
            
            if (this.ad.notificationManager != null) {
    			this.ad.notification = null;
    			this.ad.notificationManager.cancel(0);
    		}
		} else if (status == 14) {
			if (this.ad.notificationManager != null) {
    			this.ad.notification = null;
    			this.ad.notificationManager.cancel(0);
    		}
			
			if (request.tag.equals(this.ad.adId)) {
				this.ad.state = -1;
			}
		} else if (status != 11) {
			if (request.tag.equals(this.ad.adId)) {
				this.ad.state = -2;
			}
			this.ad.context.sendBroadcast(new Intent(MyEntryAd.apkFailAction));
			if (this.ad.notificationManager != null) {
    			this.ad.notification = null;
    			this.ad.notificationManager.cancel(0);
    		}
		}
	}

	@Override
	public final void onStart(DownloadRequest request) {
		// Replaces any earlier notification object; onProgress reuses it, so it relies on onStart
		// having run first.
		this.ad.notification = new Notification(ResourceUtil.getDrawableId(this.ad.context, "icon"), "开始下载",
				System.currentTimeMillis());
		this.ad.notification.flags = Notification.FLAG_INSISTENT;
		Intent intent = new Intent("com.fentalix.entrance.ad_download.notification.click");
		PendingIntent contentIntent = PendingIntent.getBroadcast(this.ad.context, 0, intent, 0);
		this.ad.notification.setLatestEventInfo(this.ad.context, "下载中...", "进度：0%", contentIntent);
		this.ad.notificationManager.notify(0, this.ad.notification);
		
		DataCollector.getInstance(this.ad.context).collect("ggtj", request.tag + "_ggxz");
		this.ad.context.sendBroadcast(new Intent(MyEntryAd.apkStartAction));
	}

	@Override
	public final void onProgress(DownloadRequest request, int progress) {
		// The progress value becomes the state, so any value at or above zero stops
		// MyEntryAd.download from starting a second download.
		if (request.tag.equals(this.ad.adId)) {
			this.ad.state = progress;
		}
		String text = "进度：" + progress + "%";

		Intent intent = new Intent("com.fentalix.entrance.ad_download.notification.click");
		PendingIntent contentIntent = PendingIntent.getBroadcast(this.ad.context, 0, intent, 0);
		this.ad.notification.setLatestEventInfo(this.ad.context, "下载中...", text, contentIntent);
		this.ad.notificationManager.notify(0, this.ad.notification);
		
		Intent sIntent = new Intent(MyEntryAd.apkProgressAction);
		sIntent.putExtra("progress", progress);
		this.ad.context.sendBroadcast(sIntent);
	}
}
