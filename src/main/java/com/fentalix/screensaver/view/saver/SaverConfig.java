package com.fentalix.screensaver.view.saver;

/**
 * 当前主题的文件夹(图片、布局、声音、字体)
 */
public class SaverConfig {

	// 图片和布局文件
	public static String resourceSource;

	// 解锁声音
	public static String resourceDir;

	// 字体
	public static String fileSource;
}
