/*
 * An immutable place record. Every field is final and set once by the constructor, and the class
 * offers getters only, so a fix never changes after it is built.
 */
package com.gallatix.bank.global;

/**
 * A location fix: a place stamped on the login, payment and limit requests when one is known.
 */
public class Location {
	private final double latitude;
	private final double longitude;
	private final String province;
	private final String city;
	private final String district;
	private final String address;
	private final String SDKName;

	/**
	 * Stores each argument as given, with no checks; null strings and any latitude or longitude
	 * values are kept unchanged.
	 */
	public Location(double latitude, double longitude, String province, String city,
			String district, String address, String SDKName) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
		this.district = district;
		this.address = address;
		this.SDKName = SDKName;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddress() {
		return address;
	}

	public String getSDKName() {
		return SDKName;
	}
}
