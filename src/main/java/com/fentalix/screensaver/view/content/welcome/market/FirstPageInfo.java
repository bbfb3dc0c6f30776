/*
 * Holds one picture string, stored through its only setter.
 */
package com.fentalix.screensaver.view.content.welcome.market;

/**
 * 资源市场首页介绍的图片
 */
public class FirstPageInfo {

	private String picture;

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
