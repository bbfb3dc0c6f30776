/*
 * Copies the files of a source folder, or a single source file, flat into a target folder after
 * deleting the files already there. Returns the absolute paths of the copies it made.
 */
package com.fentalix.screensaver.assembly.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CopyFileReplace {

	/**
	 * 用原文件夹（或单个文件）替换目标文件夹的内容：先删除目标文件夹里的文件，再复制
	 * 
	 * @param oldPath
	 *            String 原文件路径 如：c:/fqf
	 * @param newPath
	 *            String 复制后路径 如：f:/fqf/ff
	 * @return ArrayList 复制的文件路径
	 */
	public ArrayList<String> copyFolder(String oldPath, String newPath) {
		ArrayList<String> diyPaths = new ArrayList<String>();
		File target = new File(newPath);
		target.mkdirs();
		File[] olds = target.listFiles();
		if (olds != null) {
			// Only files are deleted; subfolders of the target and their contents stay.
			for (File f : olds) {
				if (f.isFile())
					f.delete();
			}
		}
		File src = new File(oldPath);
		// A non-directory source, even a missing one, becomes a one-element array; a missing one
		// then fails the isFile check and nothing is copied.
		File[] files = src.isDirectory() ? src.listFiles() : new File[] { src };
		if (files == null)
			return diyPaths;
		try {
			for (File temp : files) {
				// Subfolders of the source are skipped, so the copy goes only one level deep.
				if (!temp.isFile())
					continue;
				File copy = new File(target, temp.getName());
				FileInputStream input = new FileInputStream(temp);
				FileOutputStream output = new FileOutputStream(copy);
				byte[] b = new byte[1024 * 5];
				int len;
				while ((len = input.read(b)) != -1) {
					output.write(b, 0, len);
				}
				output.close();
				input.close();
				diyPaths.add(copy.getAbsolutePath());
			}
		} catch (Exception e) {
			// The first failure ends the loop; the paths of files copied before it are still
			// returned.
			System.out.println("复制整个文件夹内容操作出错");
			e.printStackTrace();
		}
		return diyPaths;
	}
}
