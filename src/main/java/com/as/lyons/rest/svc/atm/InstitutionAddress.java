/*
 * Plain holder for three strings: a name, a city and a state. Each is read and written through its
 * own getter and setter, and each is null until set.
 */
package com.as.lyons.rest.svc.atm;

public class InstitutionAddress {
	private String name;
	private String city;
	private String state;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
