/*
 * One city entry whose name can be read but not set.
 */
package com.gallatix.bank.entity.openbank;

public class City {
	private String CITYNAME;

	public String getCITYNAME() {
		return CITYNAME;
	}
}
