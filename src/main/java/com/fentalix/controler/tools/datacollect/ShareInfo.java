/*
 * Parses the about XML resource once, in the constructor of a lazily created singleton. Each
 * element directly under the root is stored by name with its text; two of them also supply
 * attribute values that go into their own fields. The getters read only from these stored values
 * and never reparse.
 */
package com.fentalix.controler.tools.datacollect;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.fentalix.tool.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * “关于”界面的分享文字，来自res/xml/about.xml：
 * 根元素about下每个子元素的文字按元素名保存；install_apk的version属性为安装包分享的版本，
 * microblog的value属性为微博帐号
 */
public final class ShareInfo {

	private static ShareInfo instance;
	private final Map<String, String> texts = new HashMap<String, String>();
	/**
	 * Stays "0" only when no install_apk element is present; an element without the attribute sets
	 * it to null.
	 */
	private String installVersion = "0";
	private String microblogValue = "";

	private ShareInfo(Context context) {
		XmlResourceParser parser = context.getResources().getXml(ResourceUtil.getXmlId(context, "about"));
		try {
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				// Depth 1 is the root, so depth 2 selects only its direct children; deeper
				// elements are skipped.
				if (parser.getEventType() == XmlPullParser.START_TAG && parser.getDepth() == 2) {
					String name = parser.getName();
					if ("install_apk".equals(name)) {
						// Attributes are read before nextText, because nextText moves the parser
						// past the start tag.
						installVersion = parser.getAttributeValue(null, "version");
					} else if ("microblog".equals(name)) {
						microblogValue = parser.getAttributeValue(null, "value");
					}
					// nextText leaves the parser on the end tag, and the next() below moves on to
					// the following sibling. If the element holds child elements, nextText throws
					// and parsing stops, keeping what was stored so far.
					texts.put(name, parser.nextText());
				}
				parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized ShareInfo getInstance(Context context) {
		if (instance == null) {
			instance = new ShareInfo(context.getApplicationContext());
		}
		return instance;
	}

	private String getText(String name) {
		String text = texts.get(name);
		// An absent element gives an empty string, so callers never receive null.
		return text == null ? "" : text;
	}

	public String getMicroChannelText() {
		return getText("micro_channel");
	}

	public String getInstallApkText() {
		return getText("install_apk");
	}

	public String getEvaluateText() {
		return getText("evaluate");
	}

	public String getBluetoothText() {
		return getText("bluetooth");
	}

	public String getAttentionText() {
		return getText("attention");
	}

	public String getMicroblogText() {
		return getText("microblog");
	}

	public String getMicroblogValue() {
		return microblogValue;
	}

	/** 分享的文字（随链接一起分享） */
	public String getShareText() {
		return getText("share_text");
	}

	public String getInstallVersion() {
		return installVersion;
	}
}
