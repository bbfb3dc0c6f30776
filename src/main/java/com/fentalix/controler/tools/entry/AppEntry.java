/*
 * Mutable ad item filled through setters. The getters map the name to the ad id and the type to
 * the show type, and return null for anything never set.
 */
package com.fentalix.controler.tools.entry;

import android.graphics.Bitmap;

/**
 * 应用广告项：名字即广告编号，类型即展示方式
 */
public class AppEntry implements AdItem {
	private String name;
	private Bitmap icon;
	private String type;

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Bitmap getImage() {
		return icon;
	}

	public String getAdId() {
		return name;
	}

	public String getShowType() {
		return type;
	}
}
