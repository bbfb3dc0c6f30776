package com.fentalix.da.wrapper;

import android.content.Context;

/**
 * 积分管理（WIP: part 8 fills in the points service)
 */
public final class PointManager {

	private static PointManager instance;

	private PointManager(Context context) {
	}

	public static synchronized PointManager getInstance(Context context) {
		if (instance == null) {
			instance = new PointManager(context.getApplicationContext());
		}
		return instance;
	}

	public void init() {
	}

	public boolean isTestMode() {
		return false;
	}
}
