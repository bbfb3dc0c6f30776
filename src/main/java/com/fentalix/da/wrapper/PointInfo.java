package com.fentalix.da.wrapper;

/**
 * 积分购买的项目
 */
public class PointInfo {
	/** 标题 */
	public String title;
	/** 引导图片所在的assets目录 */
	public String assetDir;
	/** 引导图片所在的assets路径, 优先于assetDir */
	public String assetPath;
	/** 图标文件路径 */
	public String iconPath;
	/** 项目类型 */
	public int pointType;
	/** 所需积分 */
	public int costMode;
}
