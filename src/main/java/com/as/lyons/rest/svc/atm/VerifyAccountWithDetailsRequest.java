/*
 * VerifyAccountRequest with one extra string field, denyNsf, stored as text without any check.
 */
package com.as.lyons.rest.svc.atm;

public class VerifyAccountWithDetailsRequest extends VerifyAccountRequest {
	private String denyNsf;

	public VerifyAccountWithDetailsRequest() {
	}

	/**
	 * Hands the token and the four account fields to the parent constructor, then sets only
	 * denyNsf here.
	 */
	public VerifyAccountWithDetailsRequest(String token, String aba, String accountNumber, String amount, String customerPresent, String denyNsf) {
		super(token, aba, accountNumber, amount, customerPresent);
		this.denyNsf = denyNsf;
	}

	public String getDenyNsf() {
		return denyNsf;
	}

	public void setDenyNsf(String denyNsf) {
		this.denyNsf = denyNsf;
	}
}
