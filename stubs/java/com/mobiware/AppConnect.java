package com.mobiware;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mobiware ad SDK (com.mobiware.AppConnect), an ad service that is not rebuilt
 * here: it has no ads to give (no ad, an empty list) and logs a click.
 */
public class AppConnect {

	private static AppConnect instance;

	private AppConnect() {
	}

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public AdInfo getAdInfo() {
		return null;
	}

	public List<AdInfo> getAdInfoList() {
		return new ArrayList<AdInfo>();
	}

	public void clickAd(Context context, String adId) {
		Log.i("AppConnect", "clickAd " + adId + ": no ads in the stand-in");
	}
}
