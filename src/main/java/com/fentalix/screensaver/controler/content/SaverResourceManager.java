package com.fentalix.screensaver.controler.content;

import android.content.Context;

import com.fentalix.screensaver.controler.update.AssetCopier;

import java.io.File;
import java.io.IOException;

/**
 * 锁屏资源管理
 */
public class SaverResourceManager {

	// 默认主题在assets中的文件夹
	private static final String DEFAULT_THEME = "theme";

	/**
	 * 锁屏使用的主题文件夹
	 */
	public static String getLockResources(Context context) {
		return getDefaultResources(context);
	}

	/**
	 * 桌面屏保使用的主题文件夹
	 */
	public static String getDesktopResources(Context context) {
		return getDefaultResources(context);
	}

	// 默认主题：第一次使用时从assets复制到程序的文件夹
	private static String getDefaultResources(Context context) {
		File dir = new File(context.getFilesDir(), DEFAULT_THEME);
		if (!new File(dir, "layout.xml").exists()) {
			copyAssetDir(context, DEFAULT_THEME, dir);
		}
		return dir.getAbsolutePath() + "/";
	}

	private static void copyAssetDir(Context context, String assetDir, File target) {
		try {
			String[] names = context.getAssets().list(assetDir);
			target.mkdirs();
			for (int i = 0; i < names.length; i++) {
				String name = assetDir + "/" + names[i];
				String[] children = context.getAssets().list(name);
				if (children != null && children.length > 0) {
					copyAssetDir(context, name, new File(target, names[i]));
				} else {
					AssetCopier.copyAsset(context, name, new File(target, names[i]).getAbsolutePath());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
