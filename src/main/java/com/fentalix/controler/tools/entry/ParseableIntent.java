/*
 * Intent subclass built from an intent URI string. It carries the matcher class name in the string
 * extra "match".
 */
package com.fentalix.controler.tools.entry;

import android.content.Intent;

import java.net.URISyntaxException;

/**
 * 可由文字（Intent URI）读出的意图，另记入口匹配器的类名
 */
public class ParseableIntent extends Intent {

	public ParseableIntent() {
	}

	public ParseableIntent(Intent intent) {
		super(intent);
	}

	public static ParseableIntent parse(String uri) throws URISyntaxException {
		// Flags 0 parses the plain intent URI form. A malformed string throws URISyntaxException
		// to the caller.
		return new ParseableIntent(Intent.parseUri(uri, 0));
	}

	public void setMatch(String match) {
		putExtra("match", match);
	}

	public String getMatch() {
		return getStringExtra("match");
	}
}
