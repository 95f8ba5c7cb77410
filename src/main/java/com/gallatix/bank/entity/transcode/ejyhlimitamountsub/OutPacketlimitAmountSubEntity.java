/*
 * Collects the caller's limit request for the limitAmountSub call: login, requested amount, limit
 * type, fee value and password, plus a location block of coord, city, zone, province, locateSource
 * and address.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamountsub;

import com.gallatix.bank.base.BaseActivity.BaseResult;

import java.io.Serializable;

public class OutPacketlimitAmountSubEntity extends BaseResult implements Serializable {
	private String loginID;
	/**
	 * applyLimitAmount and feeValue are strings, so no numeric checks or rounding happen here.
	 */
	private String applyLimitAmount;
	private String limitType;
	private String feeValue;
	private String password;
	/**
	 * Each location field has its own independent setter, and nothing ties coord to city or
	 * address, so the caller has to keep them consistent.
	 */
	private String coord;
	private String city;
	private String zone;
	private String province;
	private String locateSource;
	private String address;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setApplyLimitAmount(String applyLimitAmount) {
		this.applyLimitAmount = applyLimitAmount;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}

	public void setFeeValue(String feeValue) {
		this.feeValue = feeValue;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setCoord(String coord) {
		this.coord = coord;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setLocateSource(String locateSource) {
		this.locateSource = locateSource;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Fixed name, not affected by any field.
	 */
	public String getFunctionName() {
		return "limitAmountSub";
	}
}
