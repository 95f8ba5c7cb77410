/*
 * Sends only location: province, city, zone and coord, with no loginID. No field here has a
 * getter, so a reply deserialized into it exposes only what BaseResult provides.
 */
package com.gallatix.bank.entity.transcode.ejyhnearbyshop;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketnearbyshopEntity extends BaseResult implements Serializable {
	private String province;
	private String city;
	private String zone;
	private String coord;

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public void setCoord(String coord) {
		this.coord = coord;
	}

	public String getFunctionName() {
		return "nearbyshop";
	}
}
