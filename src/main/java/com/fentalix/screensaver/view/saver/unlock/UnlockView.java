/*
 * Image module set to the "unlock" base path; all other behaviour comes from ImageModule.
 */
package com.fentalix.screensaver.view.saver.unlock;

import android.content.Context;

import com.fentalix.screensaver.view.saver.base.ImageModule;

public class UnlockView extends ImageModule {

	public UnlockView(Context context) {
		super(context);
		setBasePath("unlock");
	}

}
