package com.mobiware;

import android.graphics.Bitmap;

/**
 * Stand-in for the mobiware ad SDK's ad record (com.mobiware.AdInfo): the members the app reads.
 * The stand-in AppConnect has no ads, so none is ever made.
 */
public class AdInfo {

	private String adId;
	private Bitmap adIcon;

	public String getAdId() {
		return adId;
	}

	public Bitmap getAdIcon() {
		return adIcon;
	}
}
