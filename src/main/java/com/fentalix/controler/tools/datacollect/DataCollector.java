/*
 * Process-wide singleton that forwards statistics events to TCAgent, either as a bare event name
 * or as an event name with a label value.
 */
package com.fentalix.controler.tools.datacollect;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

/**
 * 统计事件收集，经TCAgent上报
 */
public final class DataCollector {

	private static DataCollector instance;
	private final Context context;

	private DataCollector(Context context) {
		this.context = context;
	}

	public static synchronized DataCollector getInstance(Context context) {
		if (instance == null) {
			// The application context is stored, so an Activity passed in is not kept alive by the
			// static instance.
			instance = new DataCollector(context.getApplicationContext());
		}
		return instance;
	}

	public void collect(String event) {
		TCAgent.onEvent(context, event);
	}

	public void collect(String tag, String value) {
		TCAgent.onEvent(context, tag, value);
	}
}
