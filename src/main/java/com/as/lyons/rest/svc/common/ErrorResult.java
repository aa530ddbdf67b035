/*
 * Result holding one error message string, which is null until it is set.
 */
package com.as.lyons.rest.svc.common;

public class ErrorResult {
	private String errorMessage;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
