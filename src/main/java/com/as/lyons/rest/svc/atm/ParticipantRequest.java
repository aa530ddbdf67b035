/*
 * Request that adds one aba string to the session token inherited from TokenRequest.
 */
package com.as.lyons.rest.svc.atm;

import com.as.lyons.rest.svc.common.TokenRequest;

public class ParticipantRequest extends TokenRequest {
	private String aba;

	public ParticipantRequest() {
	}

	/**
	 * Sets the token through the inherited setter because TokenRequest keeps that field private.
	 */
	public ParticipantRequest(String token, String aba) {
		setToken(token);
		this.aba = aba;
	}

	public String getAba() {
		return aba;
	}

	public void setAba(String aba) {
		this.aba = aba;
	}
}
