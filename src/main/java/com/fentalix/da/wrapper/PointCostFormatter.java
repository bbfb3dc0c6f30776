/*
 * Lazily created singleton that reads two boolean switches from an asset XML file once, and
 * formats the cost of a PointInfo.
 */
package com.fentalix.da.wrapper;

import android.content.Context;
import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 积分显示及开关, 开关读自assets的point/view_xml/payingparams.xml
 */
public final class PointCostFormatter {

	private static PointCostFormatter instance;

	/**
	 * Both switches stay false when the file or the element is absent, or when parsing fails
	 * before reaching it.
	 */
	private boolean enabled = false;
	private boolean evaluateDisabled = false;

	private PointCostFormatter(Context context) {
		try {
			InputStream is = context.getAssets().open("point/view_xml/payingparams.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG) {
					if ("enabled".equals(parser.getName())) {
						// The text is trimmed, and parseBoolean returns true only for "true" in
						// any letter case; any other text gives false.
						enabled = Boolean.parseBoolean(parser.nextText().trim());
					} else if ("evaluate_disabled".equals(parser.getName())) {
						evaluateDisabled = Boolean.parseBoolean(parser.nextText().trim());
					}
				}
				// After nextText the parser sits on the end tag, and this next() steps past it.
				parser.next();
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized PointCostFormatter getInstance(Context context) {
		if (instance == null) {
			instance = new PointCostFormatter(context.getApplicationContext());
		}
		return instance;
	}

	/** 所需积分 */
	public String formatCost(PointInfo info) {
		// Example: costMode 50 gives "50".
		return String.valueOf(info.costMode);
	}

	/** 是否显示付费入口 */
	public boolean isEnabled() {
		return enabled;
	}

	/** 是否隐藏评价 */
	public boolean isEvaluateDisabled() {
		return evaluateDisabled;
	}
}
