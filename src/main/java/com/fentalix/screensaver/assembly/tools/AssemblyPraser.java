/*
 * Pull-parses an XML list and builds one AssemblyBean for each "pack" start tag from its
 * samallimgpath and imgspath attributes. The local preview, source and big picture paths are
 * derived from the bean id, and a bean is marked DOWNLOADED when its source file already exists.
 * Other tags are ignored. The beans are returned in document order.
 */
package com.fentalix.screensaver.assembly.tools;

import android.content.Context;
import android.util.Xml;

import com.fentalix.screensaver.assembly.AssemblyBean;
import com.fentalix.screensaver.assembly.AssemblyPath;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AssemblyPraser {

	/**
	 * 解析xml
	 * 
	 * @param inputStream
	 * @param context
	 */
	public static ArrayList<AssemblyBean> ParserBgResource(
			InputStream inputStream, Context context) {

		ArrayList<AssemblyBean> lists = null;
		XmlPullParser parser = Xml.newPullParser();

		try {
			parser.setInput(inputStream, "utf-8");
			int eventType = parser.getEventType();
			AssemblyBean assemblyBean = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// The list is created only at START_DOCUMENT, so if setInput fails the method
					// returns null rather than an empty list.
					lists = new ArrayList<AssemblyBean>();
					break;
				case XmlPullParser.START_TAG:
					if ("pack".equals(parser.getName())) {

						assemblyBean = new AssemblyBean();

						String smallPicture = parser.getAttributeValue(
								parser.getNamespace(), "samallimgpath");

						String bigPicture = parser.getAttributeValue(
								parser.getNamespace(), "imgspath");

						// The id is the file name without its extension: "a/b/img1.png" gives "img1".
						String id = smallPicture.substring(
								smallPicture.lastIndexOf("/") + 1,
								smallPicture.lastIndexOf("."));

						assemblyBean.setSmallPicture(smallPicture);
						assemblyBean.setBigPicture(bigPicture);
						assemblyBean.setId(id);
						assemblyBean.setSmallPicturePath(AssemblyPath
								.getAssemblyPreviewPath(id, context));
						// For example, id "img1" gives the source folder for "img1" followed by
						// the file name "img1".
						assemblyBean.setSrcPath(AssemblyPath
								.getAssemblySrcPath(id, context) + id);
						// The big picture is downloaded to the source path, the file checked below.
						assemblyBean.setBigPicturePath(assemblyBean.getSrcPath());

						File f = new File(assemblyBean.getSrcPath());
						// When the file is absent, the status is left as AssemblyBean sets it.
						if (f.exists()) {
							assemblyBean.setDownloadStatus(AssemblyBean.DownloadState.DOWNLOADED);
						}
						lists.add(assemblyBean);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// On a read error, the beans parsed so far are returned, the same as on a parse error.
			return lists;

		}
		return lists;
	}
}
