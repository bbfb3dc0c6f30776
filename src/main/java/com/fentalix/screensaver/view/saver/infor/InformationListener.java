package com.fentalix.screensaver.view.saver.infor;

/**
 * 信息监听：按所关心的事件(Concern)收到更新
 */
public interface InformationListener {

	// 界面显示时
	void onShow();

	// 所关心的信息变化时
	void onTick();

	// 所关心的事件
	InformationCenter.Concern getConcern();
}
