/*
 * Selects entries whose text, or whose matcher class name, equals the given name.
 */
package com.fentalix.controler.tools.entry;

import android.content.Context;

import com.fentalix.controler.tools.entry.match.Entry;

/**
 * 按入口文字或匹配器类名筛选入口
 */
public class EntryQuery {
	private final String name;

	private EntryQuery(String name) {
		this.name = name;
	}

	public static EntryQuery create(Context context, String name) {
		return new EntryQuery(name);
	}

	boolean accept(Entry entry) {
		// name is on the left of both comparisons, so a null text or match simply fails to match;
		// name itself must not be null.
		return name.equals(entry.getText()) || name.equals(entry.getIntent().getMatch());
	}
}
