package com.fentalix.controler.tools.share;

/**
 * 分享窗口监听接口
 */
public interface ShareListener {
	/**
	 * 回调方法
	 */
	public void onItemSelected(int shareType);
}
