/*
 * Packs each top-level entry of a folder into the zip at zipPath with zip4j, adding subfolders
 * through addFolder and plain files through addFile, and reports success as a boolean.
 */
package com.fentalix.screensaver.assembly.tools;

import java.io.File;
import java.io.IOException;

import net.lingala.zip4j.ZipFile;

/**
 * Packs the contents of a folder into a plain zip.
 */
public class ResourceMaker {

	private String zipPath;

	public ResourceMaker(String zipPath) {
		this.zipPath = zipPath;
	}

	/**
	 * 把文件夹里的内容压缩到zipPath，zip所在的文件夹不存在时创建
	 * 
	 * @param folder
	 * @return 是否成功
	 */
	public boolean compress(String folder) {
		File[] files = new File(folder).listFiles();
		// A folder that is missing or can't be listed returns false before any directory or zip is
		// created.
		if (files == null)
			return false;
		new File(zipPath).getParentFile().mkdirs();
		try {
			ZipFile zip = new ZipFile(zipPath);
			for (File f : files) {
				if (f.isDirectory())
					zip.addFolder(f);
				else
					zip.addFile(f);
			}
			zip.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
