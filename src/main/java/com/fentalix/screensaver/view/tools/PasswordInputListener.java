/*
 * Callbacks a PasswordKeyboard uses to hand over the entered digits.
 */
package com.fentalix.screensaver.view.tools;

/**
 * 密码输入：输满四位时onComplete，按确定键时onSubmit
 */
public interface PasswordInputListener {

	void onComplete(String password);

	void onSubmit(String password);
}
