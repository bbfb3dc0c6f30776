package com.fentalix.controler.tools.entry;

import android.content.Context;

/**
 * 入口管理（WIP: part 7 fills in the entries)
 */
public final class EntryManager {

	private static EntryManager instance;

	private EntryManager(Context context) {
	}

	public static synchronized EntryManager getInstance(Context context) {
		if (instance == null) {
			instance = new EntryManager(context.getApplicationContext());
		}
		return instance;
	}

	public void init() {
	}
}
