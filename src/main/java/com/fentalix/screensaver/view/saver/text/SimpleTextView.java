/*
 * Plain text module with an empty base path, so no font file is loaded.
 */
package com.fentalix.screensaver.view.saver.text;

import android.content.Context;

public class SimpleTextView extends BaseTextView {

	public SimpleTextView(Context context) {
		super(context);
		setBasePath("");
	}

}
