/*
 * Rewrites a fixed description file. Any existing file at strFile is deleted, then a standalone
 * UTF-8 document is written with a "sub" root holding one "prjocet" element whose name and
 * icon_title are both "自定义". IO errors are printed, and the writer is always closed.
 */
package com.fentalix.screensaver.assembly.tools;

import android.util.Xml;

import com.fentalix.controler.tools.extend.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class AssemblyWriteXml {

	/**
	 * 为描述文件写入内容
	 * @param strFile
	 */
	public static void writeXmlToSD(String strFile) {
		File file = new File(strFile);
		if (file.exists()) {
			file.delete();
		}
		
		FileWriter ff = null;
		try {
			file.createNewFile();
			ff = new FileWriter(file);
			XmlSerializer serializer = Xml.newSerializer();

			serializer.setOutput(ff);

			serializer.startDocument("utf-8", true);
			serializer.startTag(null, "sub");

			serializer.startTag(null, "prjocet");

			serializer.attribute(null, "name", "自定义");
			serializer.attribute(null, "icon_title", "自定义");
			serializer.endTag(null, "prjocet");

			serializer.endTag(null, "sub");
			serializer.endDocument();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			FileUtils.closeQuietly(ff);
		}
	}
}
