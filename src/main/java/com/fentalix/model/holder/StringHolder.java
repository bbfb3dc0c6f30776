/*
 * Mutable holder for a single string value, which is null until set.
 */
package com.fentalix.model.holder;

public final class StringHolder {
	
	private String value;
	
	public final String getValue() {
		return value;
	}
	
	public final void setValue(String value) {
		this.value = value;
	}

}
