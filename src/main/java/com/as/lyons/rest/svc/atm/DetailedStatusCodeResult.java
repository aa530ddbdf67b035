/*
 * StatusCodeResult extended with one InstitutionAddress, which stays null until
 * setPrimaryInstitution is called.
 */
package com.as.lyons.rest.svc.atm;

public class DetailedStatusCodeResult extends StatusCodeResult {
	private InstitutionAddress primaryInstitution;

	public InstitutionAddress getPrimaryInstitution() {
		return primaryInstitution;
	}

	public void setPrimaryInstitution(InstitutionAddress primaryInstitution) {
		this.primaryInstitution = primaryInstitution;
	}
}
