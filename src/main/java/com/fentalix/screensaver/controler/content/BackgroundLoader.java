package com.fentalix.screensaver.controler.content;

import android.content.Context;

/**
 * 资源加载与存储（WIP: part 2 fills in the content client)
 */
public final class BackgroundLoader {

	private static BackgroundLoader instance;

	private BackgroundLoader(Context context) {
	}

	public static synchronized BackgroundLoader getInstance(Context context) {
		if (instance == null) {
			instance = new BackgroundLoader(context.getApplicationContext());
		}
		return instance;
	}

	public void load() {
	}
}
