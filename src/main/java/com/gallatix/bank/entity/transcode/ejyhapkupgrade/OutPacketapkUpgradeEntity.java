/*
 * Holds sysType and version strings set by the caller and names its function apkUpgrade.
 */
package com.gallatix.bank.entity.transcode.ejyhapkupgrade;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketapkUpgradeEntity extends BaseResult implements Serializable {
	private String sysType;
	private String version;

	public void setSysType(String sysType) {
		this.sysType = sysType;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Constant name, not derived from sysType or version.
	 */
	public String getFunctionName() {
		return "apkUpgrade";
	}
}
