/*
 * Plain holder for one entry's text, intent, status and saved icon path. The image path setter is
 * package-private, so only classes in this package can set it.
 */
package com.fentalix.controler.tools.entry.match;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fentalix.controler.tools.entry.ParseableIntent;

/**
 * 一个入口：文字、意图（意图中记有匹配器名）、状态和图标
 */
public class Entry {
	private String text;
	private ParseableIntent intent;
	private int status;
	private String imagePath;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public ParseableIntent getIntent() {
		return intent;
	}

	public void setIntent(ParseableIntent intent) {
		this.intent = intent;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	// 匹配器保存的图标
	public Bitmap getRealImage(Context context) {
		// Decodes the file again on every call, and returns null when no path was set or the file
		// cannot be decoded.
		return imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
	}
}
