/*
 * Text module subscribed to TIME that rewrites its text through updateTime on construction and on
 * every tick; clear does nothing.
 */
package com.fentalix.screensaver.view.saver.base.datetime;

import android.content.Context;

import com.fentalix.screensaver.view.saver.text.BaseTextView;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.InformationListener;

/**
 * 定时更新的接口组件
 * 
 * 
 */
public abstract class TimedModule extends BaseTextView implements InformationListener {

	public TimedModule(Context context) {
		super(context);
		this.setConcern(InformationCenter.Concern.TIME);
		// Called before subclass constructors finish, so implementations must not rely on their
		// own instance fields.
		updateTime();
	}

	public abstract void updateTime();

	@Override
	public final void onShow() {
	}

	@Override
	public final void onTick() {
		updateTime();
	}

	@Override
	public final void clear() {
	}

}
