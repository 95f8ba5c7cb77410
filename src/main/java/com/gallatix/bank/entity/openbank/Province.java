/*
 * A province name with its list of cities; both can only be read here.
 */
package com.gallatix.bank.entity.openbank;

import java.util.List;

public class Province {
	private String PROVINCENAME;
	private List<City> cities;

	public String getPROVINCENAME() {
		return PROVINCENAME;
	}

	public List<City> getCities() {
		return cities;
	}
}
