/*
 * Carries the login request's credentials and location fields. It is also the class getUserData
 * fills when the reply head names "login", and Gson then sets identity and loginBody from the
 * reply body's keys of those names.
 */
package com.gallatix.bank.entity.transcode.ejyhlogin;

import com.gallatix.bank.base.BaseActivity.BaseResult;

import java.io.Serializable;

/**
 * The password login: the request fields, and in the reply the user and whether the user has
 * signed the agreement (identity "01").
 */
public class OutPacketloginEntity extends BaseResult implements Serializable {
	private String loginID;
	private String mobile;
	private String loginPwd;
	private String createChannel;
	private String coord;
	private String city;
	private String zone;
	private String province;
	private String locateSource;
	private String address;
	private String identity;
	/**
	 * Null after getUserData if the reply body has no loginBody object, so callers must check it
	 * before reading the user.
	 */
	private InPacketloginBody loginBody;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public void setCreateChannel(String createChannel) {
		this.createChannel = createChannel;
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

	public String getIdentity() {
		return identity;
	}

	public InPacketloginBody getLoginBody() {
		return loginBody;
	}

	/**
	 * Must equal the function name in the reply head for getUserData to build this class's name.
	 * OutPacketloginByVerifyCodeEntity overrides it.
	 */
	public String getFunctionName() {
		return "login";
	}
}
