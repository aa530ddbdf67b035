/*
 * Logon credentials: an integer company id, zero until set, plus user name and password strings.
 * Unlike the ATM requests, it does not extend TokenRequest, so it carries no token.
 */
package com.as.lyons.rest.svc.common;

public class LogonRequest {
	private int companyId;
	private String userName;
	private String password;

	public int getCompanyId() {
		return companyId;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
