/*
 * Download listener for one ad image: on status 0 it broadcasts imageLoadedAction with the image
 * type, after which receivers can call MyEntryAd.loadImage for that type; other statuses are
 * ignored.
 */
package com.fentalix.controler.tools.entry.ads;

import android.content.Intent;

import com.fentalix.controler.tools.download.DownloadRequest;

import java.io.InputStream;

final class AdImageCallback extends AdDownloadCallback {
	private MyEntryAd ad;
	private final int imageType;
	
	AdImageCallback(MyEntryAd ad, int imageType) {
		super(ad);
		this.ad = ad;
		this.imageType = imageType;
	}

	@Override
	public final void onComplete(int status, DownloadRequest request, InputStream stream) {
		if (status == 0) {
			Intent intent = new Intent(MyEntryAd.imageLoadedAction);
			intent.putExtra("image_type", imageType);
			this.ad.context.sendBroadcast(intent);
		}
	}
}
