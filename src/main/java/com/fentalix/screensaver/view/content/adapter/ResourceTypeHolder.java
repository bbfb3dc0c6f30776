/*
 * Holds the three title and layout views of one ResourceTypeAdapter row. It also offers a static
 * XML parser that builds a FirstPageInfo.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import com.fentalix.screensaver.view.content.welcome.market.FirstPageInfo;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class ResourceTypeHolder {

	/** 分类的申明容器 **/
	public TextView title1;
	public TextView title2;
	public TextView title3;
	public View layout1;
	public View layout2;
	public View layout3;

	public ResourceTypeHolder() {
	}

	/**
	 * Walks the stream and stores only the text of "firstpicture". The text of "firsttext" and
	 * "firsturl" is read and dropped. Any exception is printed and swallowed. The result is null
	 * if the failure comes before the FirstPageInfo is created; otherwise it is the object filled
	 * so far.
	 */
	public static FirstPageInfo parseFirstPage(InputStream inStream) {
		FirstPageInfo pageinfo = null;
		try {
			XmlPullParser xmlPullParser = Xml.newPullParser();
			xmlPullParser.setInput(inStream, "utf-8");
			int eventType = xmlPullParser.getEventType();
			pageinfo = new FirstPageInfo();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:

					if ("firsttext".equals(xmlPullParser.getName())) {
						// nextText leaves the parser on the matching end tag, so the next call to
						// next moves past this element.
						xmlPullParser.nextText();
					}
					if ("firstpicture".equals(xmlPullParser.getName())) {
						pageinfo.setPicture(xmlPullParser.nextText());
					}
					if ("firsturl".equals(xmlPullParser.getName())) {
						xmlPullParser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					xmlPullParser.getName();

					break;
				}
				eventType = xmlPullParser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pageinfo;
	}
}
