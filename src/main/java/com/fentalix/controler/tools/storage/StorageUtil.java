/*
 * Returns a subdirectory of external storage while media is mounted, and otherwise the app's
 * internal files directory; neither path is created here.
 */
package com.fentalix.controler.tools.storage;

import android.content.Context;
import android.os.Environment;

/**
 * 本地存储目录工具类
 */
public final class StorageUtil {

	public static String getStorageDir(Context context) {
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			//存在外部存储器

			return Environment.getExternalStorageDirectory() + "/love_phone";
		}
		return context.getFilesDir().toString();
	}
}
