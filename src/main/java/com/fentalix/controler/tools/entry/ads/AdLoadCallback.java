/*
 * Handles the downloaded ad-info file. It parses the file and stores the first ad, or a
 * placeholder with state -4 when the list is empty. It broadcasts adInfoLoadedAction only if
 * showAd already set ready, then marks the ad loaded. A parse failure leaves everything unchanged.
 */
package com.fentalix.controler.tools.entry.ads;

import android.content.Intent;

import com.fentalix.controler.tools.download.DownloadRequest;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

final class AdLoadCallback extends AdDownloadCallback {
	private MyEntryAd ad;
	private final String adType;
	AdLoadCallback(MyEntryAd ad, String adType) {
		super(ad);
		this.ad = ad;
		this.adType = adType;
	}

	@Override
	public final void onComplete(int status, DownloadRequest request, InputStream stream) {
		if (status == 0) {
			List dataList = null;
			try {
				// The response is read back from request.filePath rather than from the stream
				// argument; parse closes the file.
				dataList = AdDownloadCallback.parse(new FileInputStream(request.filePath));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			if (dataList != null) {
				if (dataList.size() > 0) {
					this.ad.ad = (AdInfo2)dataList.get(0);
				} else {
					AdInfo2 info = new AdInfo2();
					info.setInfo("内容已经过期了，看官请回吧。");
					this.ad.ad = info;
					this.ad.state = -4;
				}
				
				if (this.ad.ready && this.ad.ad != null) {
					Intent intent = new Intent(MyEntryAd.adInfoLoadedAction);
					intent.putExtra("ad_type", adType);
					this.ad.context.sendBroadcast(intent);
				}
				this.ad.loaded = true;
			}
		}
	}

}
