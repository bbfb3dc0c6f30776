/*
 * Shared, mutable style values that the settings views read when they are constructed; until
 * filled, they are 0 or null.
 */
package com.fentalix.view.tools.settings.view;

/**
 * 设置界面的样式，由设置界面在加载布局前填写
 * 颜色数组：下标0为可用时的颜色，下标1为不可用时的颜色
 */
public final class SettingsStyle {

	public static int titleTextSize;
	/**
	 * Needs at least two entries, because BaseSettingLayout reads index 1.
	 */
	public static int[] titleTextColors;
	public static int[] titleHighlightColors;

	public static int summaryTextSize;
	public static int[] summaryTextColors;
	public static int[] summaryHighlightColors;

	public static int dialogTitleBackground;
	public static int dialogMessageBackground;
	public static int checkBoxDrawable;
	public static int radioButtonDrawable;
	public static int arrowDrawable;

	public static int buttonBackground;
	public static int buttonTextColor;
	public static int buttonTextSize;
}
