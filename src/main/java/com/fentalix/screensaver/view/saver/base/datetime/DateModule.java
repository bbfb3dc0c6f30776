/*
 * Text module subscribed to DATE that rewrites its text through updateText on construction and on
 * every tick; clear does nothing.
 */
package com.fentalix.screensaver.view.saver.base.datetime;

import android.content.Context;

import com.fentalix.screensaver.view.saver.text.BaseTextView;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.InformationListener;

/**
 * 日期相关的模块
 * 
 * 
 */
public abstract class DateModule extends BaseTextView implements InformationListener {

	public DateModule(Context context) {
		super(context);
		this.setConcern(InformationCenter.Concern.DATE);
		// Called before subclass constructors finish, so implementations must not rely on their
		// own instance fields.
		updateText();
	}

	public abstract void updateText();

	@Override
	public final void onShow() {
	}

	@Override
	public final void onTick() {
		updateText();
	}

	@Override
	public final void clear() {
	}
}
