/*
 * Turns the image picked from the gallery into a file path and adds it to the custom pictures. A
 * file URI gives its path directly; any other URI is queried for MediaStore's DATA column, and the
 * first row is used. Nothing is added when the intent, its URI, the cursor or the path is missing.
 */
package com.fentalix.view.tools;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.fentalix.screensaver.assembly.ScreenAssemblyManager;

/**
 * System operations: the picture chosen from the phone's album.
 */
public class SystemOperation {

	/**
	 * 把相册选择的图片加入当前模块的自定义相册
	 * 
	 * @param context
	 * @param data
	 *            相册返回的Intent
	 */
	public static void chooseAlbums(Context context, Intent data) {
		if (data == null || data.getData() == null)
			return;
		Uri uri = data.getData();
		String path = null;
		if ("file".equals(uri.getScheme())) {
			path = uri.getPath();
		} else {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					null);
			if (cursor != null) {
				if (cursor.moveToFirst())
					path = cursor.getString(0);
				cursor.close();
			}
		}
		if (path != null)
			ScreenAssemblyManager.getInstance().addDiyResource(path);
	}
}
