/*
 * Result wrapping one boolean value, which is false until setValue is called.
 */
package com.as.lyons.rest.svc.common;

public class BooleanResult {
	private boolean value;

	public boolean isValue() {
		return value;
	}

	public void setValue(boolean value) {
		this.value = value;
	}
}
