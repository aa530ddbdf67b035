/*
 * Request that pairs the session token kept in TokenRequest with one integer status code.
 */
package com.as.lyons.rest.svc.atm;

import com.as.lyons.rest.svc.common.TokenRequest;

public class DescribeStatusCodeRequest extends TokenRequest {
	private int statusCode;

	public DescribeStatusCodeRequest() {
	}

	/**
	 * Stores the token through the inherited setter, since TokenRequest keeps its field private.
	 */
	public DescribeStatusCodeRequest(String token, int statusCode) {
		setToken(token);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
}
