package com.fentalix.screensaver.view.saver;

/**
 * 当前要显示的主题(主题文件夹路径)
 */
public class ResourceHolder {

	public static String resources;
}
