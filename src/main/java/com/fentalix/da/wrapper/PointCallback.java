package com.fentalix.da.wrapper;

/**
 * PointManager.requestPoint的结果
 */
public interface PointCallback {
	/** 积分不足 */
	void onPointNotEnough();

	/** 积分足够, 正在支付 */
	void onPaying();

	/** 支付完成 */
	void onPaid();

	/** 网络没开 */
	void onNetworkError();
}
