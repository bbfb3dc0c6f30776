/*
 * Carries one share's text, link, image path, title and description as parseContent reads them
 * from XML. The parser never fills the bitmap and label, which have only plain setters and
 * getters.
 */
package com.fentalix.controler.tools.share.model;

import android.graphics.Bitmap;

public final class ShareContent {

	// 内容
	private String text;

	// 连接
	private String url;

	// 位图
	private Bitmap bitmap;

	/**
	 * A path string read from the image tag, kept apart from the bitmap field.
	 */
	private String image;

	// 标签
	private String label;
	
	//分享标题
	private String title;
	
	//分享内容描述
	private String describe;
	
	public void setBitmap(Bitmap bmp) {
		this.bitmap = bmp;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}
	
	public void setLabel(String label){
		this.label = label;
	}
	
	public String getLabel(){
		return label;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getDescribe() {
		return describe;
	}
	
}
