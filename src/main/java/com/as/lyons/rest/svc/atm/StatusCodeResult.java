/*
 * Result holding one integer status code, which is zero until set.
 */
package com.as.lyons.rest.svc.atm;

public class StatusCodeResult {
	private int statusCode;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
}
