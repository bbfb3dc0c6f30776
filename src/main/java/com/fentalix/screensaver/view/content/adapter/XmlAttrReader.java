/*
 * Wraps ResourceLoader.getIntAttribute so that any exception, including one for a missing required
 * attribute, yields the caller's default instead.
 */
package com.fentalix.screensaver.view.content.adapter;

import com.fentalix.screensaver.view.saver.parser.ResourceLoader;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads attributes of the current xml tag.
 */
public class XmlAttrReader {

	/**
	 * 读取整数属性，缺少或不是整数时返回默认值
	 */
	public static int readInt(XmlPullParser parser, String name,
			boolean required, int defaultValue) {
		try {
			return ResourceLoader.getIntAttribute(parser, name, required);
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
