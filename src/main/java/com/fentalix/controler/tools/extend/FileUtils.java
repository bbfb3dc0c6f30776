package com.fentalix.controler.tools.extend;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers: deleting from the sd card and closing streams.
 */
public class FileUtils {

	/**
	 * 删除sd卡上的文件或文件夹
	 * 
	 * @param context
	 * @param path
	 *            文件或文件夹路径
	 * @param fileName
	 *            path下要删除的文件名，为null时删除path本身
	 * @return 是否删除成功
	 */
	public static boolean removeFileFromSD(Context context, String path,
			String fileName) {
		File file = fileName == null ? new File(path) : new File(path, fileName);
		return deleteFile(file);
	}

	private static boolean deleteFile(File file) {
		// Null for a plain file or a missing path, so the loop is skipped.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				// Children go first because a directory must be empty to delete. Their results are
				// ignored, and a leftover child makes the final delete fail.
				deleteFile(child);
			}
		}
		return file.delete();
	}

	/**
	 * Closes a stream, reader or writer when there is one; a failing close is ignored.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}
}
