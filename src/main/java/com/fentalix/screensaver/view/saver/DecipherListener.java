/*
 * Callback run when a drawn unlock pattern matches the saved one.
 */
package com.fentalix.screensaver.view.saver;

/**
 * 解锁验证通过
 */
public interface DecipherListener {

	void onDeciphering();
}
