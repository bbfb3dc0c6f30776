package com.fentalix.screensaver.controler.content;

import android.content.Context;

import com.fentalix.controler.tools.storage.StorageUtil;

/**
 * 资源的本地路径
 */
public class SaverResourceManager {

	/** 资源大图的本地路径 */
	public static String resolvePrimaryPath(CommonResource res, Context context) {
		return StorageUtil.getStorageDir(context) + "/screen/preview/" + res.getResourceName() + "_big";
	}

	/** 资源小图的本地路径 */
	public static String resolveSecondaryPath(CommonResource res, Context context) {
		return StorageUtil.getStorageDir(context) + "/screen/preview/" + res.getResourceName() + "_small";
	}

	/** 资源包（zip）的本地路径 */
	public static String resolveTertiaryPath(CommonResource res, Context context) {
		return StorageUtil.getStorageDir(context) + "/screen/resource/" + res.getResourceName() + ".zip";
	}

	/** 背景小图的本地路径 */
	public static String resolvePrimaryPath(BgResource res, Context context) {
		return StorageUtil.getStorageDir(context) + "/background/small/" + res.getName();
	}

	/** 背景大图的本地路径 */
	public static String resolveSecondaryPath(BgResource res, Context context) {
		return StorageUtil.getStorageDir(context) + "/background/big/" + res.getName();
	}
}
