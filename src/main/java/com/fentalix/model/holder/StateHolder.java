/*
 * Owns one StringHolder and one EmptyState, and exposes only the StringHolder.
 */
package com.fentalix.model.holder;

public final class StateHolder {
	private StringHolder holder = new StringHolder();
	private EmptyState marker = new EmptyState();

	public final StringHolder getHolder() {
		return holder;
	}
}
