/*
 * Records one app-start event with DataCollector each time an instance is constructed.
 */
package com.fentalix.tool;

import android.content.Context;

import com.fentalix.controler.tools.datacollect.DataCollector;

/**
 * 启动统计：每次应用启动记录一次
 */
public class StartCollector {

	public StartCollector(Context context) {
		DataCollector.getInstance(context).collect("应用启动");
	}
}
