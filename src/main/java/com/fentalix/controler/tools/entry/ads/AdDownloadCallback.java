/*
 * Base download listener whose three callbacks do nothing, plus a shared XML parser for ad lists.
 * Subclasses override only the callbacks they need. AdLoadCallback and MyEntryAd.load call parse
 * on a freshly opened file stream, and it turns each ad_item element into an AdInfo2. When parsing
 * fails it returns null rather than an empty list.
 */
package com.fentalix.controler.tools.entry.ads;

import android.util.Xml;

import com.fentalix.controler.tools.download.DownloadListener2;
import com.fentalix.controler.tools.download.DownloadRequest;
import com.fentalix.controler.tools.extend.FileUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

class AdDownloadCallback implements DownloadListener2 {

	AdDownloadCallback() {
	}

	/**
	 * The ad argument is ignored here; each subclass keeps its own reference.
	 */
	AdDownloadCallback(MyEntryAd ad) {
	}

	@Override
	public void onStart(DownloadRequest request) {
	}

	@Override
	public void onProgress(DownloadRequest request, int progress) {
	}

	@Override
	public void onComplete(int status, DownloadRequest request, InputStream stream) {
	}
	
	
	/**
	 * Returns a raw list of AdInfo2 in document order, an empty list when no ad_item exists, or
	 * null on any exception; the stream is closed in every case.
	 */
	public static List parse(InputStream inStream) {
		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		List dataList = new ArrayList();
		// Holds the item being filled between its start and end tag; attributes are read only at
		// START_TAG, and text and other events fall to default and are skipped.
		AdInfo2 adInfo = null;
		try {
			parser.setInput(inStream, "utf-8");

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("ad_item".equals(tag)) {
						adInfo = new AdInfo2();
						int count = parser.getAttributeCount();
						for (int i = 0; i < count; i++) {
							if (parser.getAttributeName(i).equals("id")) {
								adInfo.setId(parser.getAttributeValue(i));
							} else if (parser.getAttributeName(i).equals("name")) {
								adInfo.setName(parser.getAttributeValue(i));
							} else if (parser.getAttributeName(i).equals("apk")) {
								adInfo.setApk(parser.getAttributeValue(i));
							} else if (parser.getAttributeName(i).equals("icon")) {
								adInfo.setIcon(parser.getAttributeValue(i));
							} else if (parser.getAttributeName(i).equals("img1")) {
								// Blank image attributes leave the slot null, so images always
								// keeps two entries with null for absent ones.
								String imgStr = parser.getAttributeValue(i);
								if (imgStr != null && !"".equals(imgStr.trim())) {
									adInfo.getImages().set(0, imgStr);
								}								
							} else if (parser.getAttributeName(i).equals("img2")) {
								String imgStr = parser.getAttributeValue(i);
								if (imgStr != null && !"".equals(imgStr.trim())) {
									adInfo.getImages().set(1, imgStr);
								}
							} else if (parser.getAttributeName(i).equals("title")) {
								parser.getAttributeValue(i);
							} else if (parser.getAttributeName(i).equals("info")) {
								adInfo.setInfo(parser.getAttributeValue(i));
							} else if (parser.getAttributeName(i).equals("points")) {
								parser.getAttributeValue(i);
							} else if (parser.getAttributeName(i).equals("pointsUnit")) {
								parser.getAttributeValue(i);
							} else if (parser.getAttributeName(i).equals("poster")) {
								adInfo.setPoster(parser.getAttributeValue(i));
							} else if (parser.getAttributeName(i).equals("packageName")) {
								adInfo.setPackageName(parser.getAttributeValue(i));
							} else if (parser.getAttributeName(i).equals("versions")) {
								adInfo.setVersions(parser.getAttributeValue(i));
							} else if (parser.getAttributeName(i).equals("space")) {
								adInfo.setSpace(parser.getAttributeValue(i));
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("ad_item".equals(tag)) {
						// Items are added only at their end tag, so an item cut off by truncated
						// input is never added; the parser then throws and the whole result
						// becomes null.
						dataList.add(adInfo);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// 文件不完整或格式错误时返回null，不当作没有广告（已过期）
			dataList = null;
		} finally {
			// 调用处传入的是新打开的文件流，读完即关闭
			FileUtils.closeQuietly(inStream);
		}
		return dataList;
	}
	
}
