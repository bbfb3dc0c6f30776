package com.fentalix.controler.tools.share.image;

/**
 * 分享目标的编号（不为0，互不相同），可由分享配置cfg_share_sdk.xml改写；编号从小到大即分享窗口中的顺序
 */
public final class ShareType {
	/** 微信好友 */
	public static int WECHAT = 1;
	/** 微信朋友圈 */
	public static int WECHAT_TIMELINE = 2;
	/** 手机QQ */
	public static int QQ = 3;
	/** QQ空间 */
	public static int QZONE = 4;
	/** 腾讯微博 */
	public static int TENCENT_WEIBO = 5;
	/** 新浪微博 */
	public static int SINA_WEIBO = 6;
}
