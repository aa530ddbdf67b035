/*
 * Result holding one token string, which is null until it is set.
 */
package com.as.lyons.rest.svc.common;

public class LogonResult {
	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
