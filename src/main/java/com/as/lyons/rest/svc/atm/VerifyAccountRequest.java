/*
 * Request that adds four string fields, aba, accountNumber, amount and customerPresent, to the
 * inherited session token. VerifyAccountWithDetailsRequest extends it with one more field.
 */
package com.as.lyons.rest.svc.atm;

import com.as.lyons.rest.svc.common.TokenRequest;

public class VerifyAccountRequest extends TokenRequest {
	private String aba;
	private String accountNumber;
	/**
	 * Kept as text, not a number, so whatever string the caller passes is stored unchanged, with
	 * no parsing or range check here.
	 */
	private String amount;
	private String customerPresent;

	public VerifyAccountRequest() {
	}

	/**
	 * The token goes through the inherited setter, since TokenRequest's field is private. The
	 * other four values are stored as given, nulls included.
	 */
	public VerifyAccountRequest(String token, String aba, String accountNumber, String amount, String customerPresent) {
		setToken(token);
		this.aba = aba;
		this.accountNumber = accountNumber;
		this.amount = amount;
		this.customerPresent = customerPresent;
	}

	public String getAba() {
		return aba;
	}

	public void setAba(String aba) {
		this.aba = aba;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCustomerPresent() {
		return customerPresent;
	}

	public void setCustomerPresent(String customerPresent) {
		this.customerPresent = customerPresent;
	}
}
