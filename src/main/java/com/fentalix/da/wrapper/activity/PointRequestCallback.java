/*
 * Passes each outcome of a point request to the PointNotEnoughActivity it was built with, through
 * that activity's static helpers, and once payment completes closes the activity with RESULT_OK.
 */
package com.fentalix.da.wrapper.activity;

import android.app.Activity;
import android.widget.Toast;

import com.fentalix.da.wrapper.PointCallback;

/**
 * 把PointManager.requestPoint的结果显示在积分界面上; 支付完成后关闭界面
 */
final class PointRequestCallback implements PointCallback {

	private final PointNotEnoughActivity activity;

	PointRequestCallback(PointNotEnoughActivity activity) {
		this.activity = activity;
	}

	public void onPointNotEnough() {
		PointNotEnoughActivity.setRequesting(activity, false);
		PointNotEnoughActivity.showPointNotEnough(activity);
	}

	public void onPaying() {
		// 支付时余额变化的广播不再重新请求, 以免重复支付
		PointNotEnoughActivity.setSkipRefresh(activity, true);
		PointNotEnoughActivity.showPaying(activity);
	}

	public void onPaid() {
		PointNotEnoughActivity.setRequesting(activity, false);
		// The word 积分 in the message is replaced by the activity's pointName, so a pointName of 金币
		// gives 金币支付成功.
		Toast.makeText(activity, "积分支付成功".replace("积分", activity.pointName), Toast.LENGTH_SHORT).show();
		// The result is set before finish so that the caller receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	public void onNetworkError() {
		PointNotEnoughActivity.setRequesting(activity, false);
		PointNotEnoughActivity.showNetworkError(activity);
	}
}
