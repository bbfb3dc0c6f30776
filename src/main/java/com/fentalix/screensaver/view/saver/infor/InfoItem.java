package com.fentalix.screensaver.view.saver.infor;

/**
 * 一条信息：值、状态和文字
 */
public class InfoItem {

	private Object value;

	private int state;

	private String[] texts = new String[] { "" };

	public Object getValue() {
		return value;
	}

	public int getState() {
		return state;
	}

	public String getText(int index) {
		return index < texts.length ? texts[index] : "";
	}

	final void setValue(Object value) {
		this.value = value;
	}

	final void setState(int state) {
		this.state = state;
	}

	final void setTexts(String... texts) {
		this.texts = texts;
	}
}
