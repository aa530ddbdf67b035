/*
 * Result holding one status description string, which stays null until it is set.
 */
package com.as.lyons.rest.svc.atm;

public class StatusDescriptionResult {
	private String statusDescription;

	public String getStatusDescription() {
		return statusDescription;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}
}
